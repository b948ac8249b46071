/*
 * Converts PlaybackHeatBeatDto to and from a JSON object keyed heartbeatInterval. fromJson reads
 * that key through the nullable Int adapter, skips any other key, and uses mask0 to track whether
 * the key appeared. If it appeared, the primary constructor is called. If not, the Kotlin
 * default-arguments constructor is looked up once by reflection and cached in constructorRef.
 * toJson writes the property back under the same key.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaybackHeatBeatDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlaybackHeatBeatDto>() {
    private val options: Options = Options.of("heartbeatInterval")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
        "heartbeatInterval")

    /**
     * Volatile so a constructor stored by one thread is seen by others; concurrent first calls may
     * each look it up and store an equivalent value.
     */
    @Volatile
    private var constructorRef: Constructor<PlaybackHeatBeatDto>? = null
    /**
     * Capacity 41 is the built string's length: 21 + 19 + 1 characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("PlaybackHeatBeatDto")
        append(')')
    }

    override fun fromJson(reader: JsonReader): PlaybackHeatBeatDto {
        var heartbeatInterval: Int? = null
        // A cleared bit marks a property read from JSON; set bits fall back to the defaults.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is read as null and still counts as present; a
                    // repeated key keeps its last value.
                    heartbeatInterval = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 and inv(1) is 0xfffffffe, so this holds exactly when heartbeatInterval was read.
        if (mask0 == 0xfffffffe.toInt()) {
            return PlaybackHeatBeatDto(
                heartbeatInterval = heartbeatInterval
            )
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor =
                    PlaybackHeatBeatDto::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // Arguments are the property value, the mask whose set bits select defaults, and a
            // null marker.
            return localConstructor.newInstance(
                heartbeatInterval,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PlaybackHeatBeatDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("heartbeatInterval")
        nullableIntAdapter.toJson(writer, value_.heartbeatInterval)
        writer.endObject()
    }
}
