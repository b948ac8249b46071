/*
 * Converts DisplayStyle to and from a JSON object with keys "highlighted" and "styleableSize".
 * Reading matches each name against the options table, decodes known values with the nullable
 * Boolean or String adapter and clears that field's bit in a mask, while unknown names are
 * skipped. When both keys appeared the plain constructor is called; otherwise the defaults
 * constructor is looked up once by reflection, cached in constructorRef, and given the mask so
 * absent fields take their declared defaults. Writing always emits both keys, nulls included.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class DisplayStyleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DisplayStyle>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "highlighted",
            "styleableSize",
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(
            Boolean::class.javaObjectType,
            emptySet(),
            "isHighlighted",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "styleableSize",
        )

    @Volatile
    private var constructorRef: Constructor<DisplayStyle>? = null

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("DisplayStyle").append(')') }

    override fun fromJson(reader: JsonReader): DisplayStyle {
        var isHighlighted: Boolean? = null
        var styleableSize: String? = null
        // Starts with every bit set; a bit still set at position n means parameter n was absent
        // and must receive its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isHighlighted = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    styleableSize = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with both keys seen, -1 loses bits 0 and 1 and becomes 0xfffffffc, so no
        // defaults are needed.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return DisplayStyle(
                isHighlighted = isHighlighted,
                styleableSize = styleableSize,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<DisplayStyle> =
                this.constructorRef ?:
                DisplayStyle::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter that sets the synthetic constructor
            // apart from the ordinary one.
            return localConstructor.newInstance(
                isHighlighted,
                styleableSize,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DisplayStyle?,
    ) {
        // Nulls are rejected here, so nullable values must go through nullSafe() first.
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
