/*
 * Converts PlaybackUrlDto to and from a JSON object with keys videoId and playerUrlCallback.
 * fromJson reads known keys through nullable Int and String adapters and skips the rest, clearing
 * a mask0 bit for each key it reads. When every key is present, the primary constructor is used.
 * When some are missing, the default-arguments constructor is used; it is resolved by reflection
 * the first time it is needed and kept in constructorRef for later calls.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaybackUrlDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlaybackUrlDto>() {
    private val options: Options = Options.of("videoId", "playerUrlCallback")

    /**
     * Int::class.javaObjectType requests the boxed Integer adapter, which can yield null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
        "videoId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "playerUrlCallback")

    @Volatile
    private var constructorRef: Constructor<PlaybackUrlDto>? = null
    /**
     * Capacity 36 equals 21 + 14 + 1 characters of the built string.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("PlaybackUrlDto")
        append(')')
    }

    override fun fromJson(reader: JsonReader): PlaybackUrlDto {
        var videoId: Int? = null
        var playerUrlCallback: String? = null
        // A cleared bit marks a property read from JSON; set bits fall back to the defaults.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    videoId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    playerUrlCallback = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an empty object leaves mask0 at -1, so the defaults constructor receives -1 and
        // both properties take their defaults.
        if (mask0 == 0xfffffffc.toInt()) {
            return PlaybackUrlDto(
                videoId = videoId,
                playerUrlCallback = playerUrlCallback
            )
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor =
                    PlaybackUrlDto::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            return localConstructor.newInstance(
                videoId,
                playerUrlCallback,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PlaybackUrlDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("videoId")
        nullableIntAdapter.toJson(writer, value_.videoId)
        writer.name("playerUrlCallback")
        nullableStringAdapter.toJson(writer, value_.playerUrlCallback)
        writer.endObject()
    }
}
