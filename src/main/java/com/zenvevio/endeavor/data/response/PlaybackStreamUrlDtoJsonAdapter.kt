/*
 * Converts PlaybackStreamUrlDto to and from a JSON object with keys hlsUrl and subtitles. fromJson
 * reads each known key through its nullable adapter and skips unknown keys. For each key it reads,
 * it clears one mask0 bit: bit 0 for hlsUrl, bit 1 for subtitles. When both were read the primary
 * constructor runs; otherwise the cached default-arguments constructor fills in the missing ones.
 * toJson writes both properties in the same order.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zenvevio.data.Subtitle
import java.lang.reflect.Constructor

class PlaybackStreamUrlDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlaybackStreamUrlDto>() {
    private val options: Options = Options.of("hlsUrl", "subtitles")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
        "hlsUrl")

    /**
     * The parameterized type is built with Types.newParameterizedType because List::class alone
     * loses the Subtitle element type at runtime.
     */
    private val nullableListOfSubtitleAdapter: JsonAdapter<List<Subtitle>?> =
        moshi.adapter<List<Subtitle>?>(Types.newParameterizedType(List::class.java,
            Subtitle::class.java), emptySet(), "subtitles")

    @Volatile
    private var constructorRef: Constructor<PlaybackStreamUrlDto>? = null
    /**
     * Capacity 42 equals 21 + 20 + 1 characters of the built string.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("PlaybackStreamUrlDto")
        append(')')
    }

    override fun fromJson(reader: JsonReader): PlaybackStreamUrlDto {
        var hlsUrl: String? = null
        var subtitles: List<Subtitle>? = null
        // A cleared bit marks a property read from JSON; set bits fall back to the defaults.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped with their values; a repeated key overwrites
            // the earlier read.
            when (reader.selectName(options)) {
                0 -> {
                    hlsUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    subtitles = nullableListOfSubtitleAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives -1 and inv(1) and inv(2) = 0xfffffffc. Example: an object
        // holding only hlsUrl leaves mask0 at 0xfffffffe, so the else branch runs and subtitles
        // takes its default.
        if (mask0 == 0xfffffffc.toInt()) {
            return PlaybackStreamUrlDto(
                hlsUrl = hlsUrl,
                subtitles = subtitles
            )
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor =
                    PlaybackStreamUrlDto::class.java.getDeclaredConstructor(String::class.java,
                        List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            return localConstructor.newInstance(
                hlsUrl,
                subtitles,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PlaybackStreamUrlDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hlsUrl")
        nullableStringAdapter.toJson(writer, value_.hlsUrl)
        // A null property goes through writer.nullValue, so whether its key appears depends on the
        // writer's serializeNulls setting.
        writer.name("subtitles")
        nullableListOfSubtitleAdapter.toJson(writer, value_.subtitles)
        writer.endObject()
    }
}
