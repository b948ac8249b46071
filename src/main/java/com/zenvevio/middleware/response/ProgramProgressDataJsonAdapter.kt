/*
 * Converts ProgramProgressData to and from JSON objects with Moshi, and hands each of the four
 * properties to a delegate adapter fetched once from the Moshi instance. fromJson walks the
 * object's keys through the options table and skips unknown ones. Each recognized key clears one
 * bit of mask0. When every key was seen, fromJson calls the primary constructor directly;
 * otherwise it looks up the synthetic defaults constructor by reflection, caches it in
 * constructorRef, and passes the mask so that absent properties get their declared defaults.
 * toJson writes the four names in a fixed order and passes nulls to the delegates.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ProgramProgressDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProgramProgressData>() {
    /**
     * selectName returns the index of a key in this list, so the when branches 0 to 3 in fromJson
     * depend on this order; reordering the names breaks that mapping.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("totalVideos", "watchedVideos",
            "icon", "isBadgeAvailable")

    /**
     * Uses the boxed Integer type so that a JSON null is read as a null Int instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "totalVideos")

    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter<List<Int>?>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "watchedVideos")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "icon")

    /**
     * Uses the primitive boolean adapter, and fromJson checks its result for null, so a JSON null
     * for isBadgeAvailable is an error rather than a fallback to false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "isBadgeAvailable")

    /**
     * Volatile makes a constructor cached by one thread visible to the others; threads that race
     * here may each look it up, which only repeats the work.
     */
    @Volatile
    private var constructorRef: Constructor<ProgramProgressData>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ProgramProgressData").append(')') }

    override fun fromJson(reader: JsonReader): ProgramProgressData {
        var totalVideos: Int? = null
        var watchedVideos: List<Int>? = null
        var icon: String? = null
        var isBadgeAvailable: Boolean? = false
        // Starts with all bits set; keys clear bits 1, 2, 4 and 8 in declaration order, and the
        // bits left set tell the defaults constructor which parameters to default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key needs both its name and its value skipped so that the reader
                    // stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    totalVideos = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1).inv()
                }
                1 -> {
                    watchedVideos = nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and (2).inv()
                }
                2 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4).inv()
                }
                3 -> {
                    isBadgeAvailable = booleanAdapter.fromJson(reader)
                    if (isBadgeAvailable == null) {
                        throw Util.unexpectedNull("isBadgeAvailable",
                            "isBadgeAvailable", reader)
                    }

                    // The bit is cleared only after the null check, which the !! in the direct
                    // path relies on.
                    mask0 = mask0 and (8).inv()
                }
            }
        }
        reader.endObject()
        // With all four keys present, -1 with bits 1, 2, 4 and 8 cleared is -16. If "icon" is
        // missing, bit 4 stays set, so the mask is -12 and the reflective path runs.
        if (mask0 == (-16)) {
            // The !! cannot fail here, because this branch means key 3 was read and passed its
            // null check.
            return ProgramProgressData(
                totalVideos,
                watchedVideos,
                icon,
                isBadgeAvailable!!
            )
        } else {
            // Some fields were absent: let the defaults constructor fill them in from the mask.
            val localConstructor: Constructor<ProgramProgressData> = this.constructorRef ?:
            ProgramProgressData::class.java.getDeclaredConstructor(java.lang.Integer::class.java,
                    List::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments follow the defaults constructor's parameter list: the four properties,
            // the int mask and a null marker; values for properties whose bits are still set are
            // replaced by their defaults.
            return localConstructor.newInstance(
                totalVideos,
                watchedVideos,
                icon,
                isBadgeAvailable,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null; callers that need nulls must wrap the
     * adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: ProgramProgressData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // These names match the keys in options, so output from toJson reads back through
        // fromJson.
        writer.name("totalVideos")
        this.nullableIntAdapter.toJson(writer, value.totalVideos)
        writer.name("watchedVideos")
        this.nullableListOfIntAdapter.toJson(writer,
            value.watchedVideos)
        writer.name("icon")
        this.nullableStringAdapter.toJson(writer, value.icon)
        writer.name("isBadgeAvailable")
        this.booleanAdapter.toJson(writer, value.isBadgeAvailable)
        writer.endObject()
    }
}
