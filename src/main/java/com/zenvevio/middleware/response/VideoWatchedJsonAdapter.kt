/*
 * Converts VideoWatched to and from a JSON object with three nullable integer fields: meditation,
 * totalVideos and workout. fromJson accepts the fields in any order and records in a bitmask which
 * ones appeared. It then calls either the plain constructor or a reflective defaults constructor,
 * so fields missing from the JSON keep their Kotlin defaults. toJson writes the three names in a
 * fixed order, passes each value through the same shared Int? adapter, and rejects a null
 * VideoWatched.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoWatchedJsonAdapter(moshi: Moshi) : JsonAdapter<VideoWatched>() {
    @Volatile
    private var constructorRef: Constructor<VideoWatched>? = null

    /**
     * The indices here must match the when branches in fromJson: 0 is meditation, 1 is totalVideos
     * and 2 is workout.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("meditation", "totalVideos", "workout")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "meditation")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("VideoWatched").append(')')
    }

    override fun fromJson(reader: JsonReader): VideoWatched {
        var meditation: Int? = null
        var totalVideos: Int? = null
        var workout: Int? = null
        // A cleared bit marks a property that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    meditation = nullableIntAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so a null value overrides the
                    // default instead of counting as absent.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    totalVideos = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    workout = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing bits 1, 2 and 4 from -1 leaves -8, so the plain constructor runs only when
        // every field was seen. If only totalVideos is present, the mask is -3, and that mask goes
        // to the defaults constructor, whose set bits pick the parameters that take defaults.
        if (mask0 == -8) {
            return VideoWatched(meditation = meditation, totalVideos = totalVideos, workout = workout)
        }
        // Absent properties are filled in by the synthetic defaults constructor
        val localConstructor: Constructor<VideoWatched> = this.constructorRef
            ?: VideoWatched::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(meditation, totalVideos, workout, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: VideoWatched?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("meditation")
        nullableIntAdapter.toJson(writer, value_.meditation)
        writer.name("totalVideos")
        nullableIntAdapter.toJson(writer, value_.totalVideos)
        writer.name("workout")
        nullableIntAdapter.toJson(writer, value_.workout)
        writer.endObject()
    }
}
