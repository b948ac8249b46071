/*
 * Converts LicenceDisplayStyle to and from a JSON object with the keys highlighted and
 * styleableSize, reading and writing them through a nullable Boolean adapter and a nullable String
 * adapter. fromJson records in a bit mask which keys appeared. When both appeared it calls the
 * constructor directly. Otherwise it calls Kotlin's synthetic default-argument constructor through
 * reflection, so absent properties take their defaults.
 */
package com.zenvevio.data

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LicenceDisplayStyleJsonAdapter(moshi: Moshi) :
    JsonAdapter<LicenceDisplayStyle>() {
    /**
     * The position of a key in this list is what selectName returns, and index i clears bit i of
     * the mask, so this order must match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "highlighted",
        "styleableSize"
    )
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(
            Boolean::class.javaObjectType,
            emptySet<Annotation>(), "isHighlighted"
        )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet<Annotation>(), "styleableSize"
        )

    @Volatile
    private var constructorRef: Constructor<LicenceDisplayStyle>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(LicenceDisplayStyle)"
    }

    override fun fromJson(reader: JsonReader): LicenceDisplayStyle {
        reader.beginObject()
        var isHighlighted: Boolean? = null
        var styleableSize: String? = null
        // All bits start set. An explicit JSON null still clears its bit, so it yields null rather
        // than the default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name, skip it.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    isHighlighted = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    styleableSize = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Example: if only highlighted is present, the mask is 0xfffffffe, not 0xfffffffc, so the
        // reflective path runs with bit 1 set and styleableSize gets its default.
        if (mask0 == 0xfffffffc.toInt()) {
            return LicenceDisplayStyle(isHighlighted, styleableSize)
        } else {
            // These parameter types must match the synthetic constructor: the two properties, then
            // the int mask, then the marker, which is passed as null below.
            val localConstructor = constructorRef
                ?: LicenceDisplayStyle::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            return localConstructor.newInstance(
                isHighlighted,
                styleableSize,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LicenceDisplayStyle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("highlighted")
        nullableBooleanAdapter.toJson(writer, value_.isHighlighted)
        writer.name("styleableSize")
        nullableStringAdapter.toJson(writer, value_.styleableSize)
        writer.endObject()
    }
}
