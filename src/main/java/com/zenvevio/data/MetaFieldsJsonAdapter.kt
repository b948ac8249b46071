/*
 * Converts between JSON objects and MetaFields instances with Moshi, reading and writing one
 * nullable "savings" string through a string adapter from the injected Moshi. fromJson skips
 * unknown names and uses mask0 to record whether "savings" appeared. If it did, the primary
 * constructor is called; otherwise a reflectively found constructor that fills in defaults is
 * used, cached in a volatile field. toJson writes the field and throws on a null MetaFields.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MetaFieldsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MetaFields>() {
    private val options: JsonReader.Options = JsonReader.Options.of("savings")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "savings")

    @Volatile
    private var constructorRef: Constructor<MetaFields>? = null

    override fun fromJson(reader: JsonReader): MetaFields {
        var savings: String? = null
        // Bit 0 is cleared once "savings" has been read; a set bit means the default is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is accepted here and still clears the bit, so {"savings":null}
                    // takes the direct constructor with null while {} takes the defaults path.
                    savings = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            return MetaFields(
                    savings = savings
            )
        } else {
            // Found once by reflection from the String, int mask and marker parameters, then
            // stored for later calls.
            val localConstructor: Constructor<MetaFields> = this.constructorRef
                    ?: MetaFields::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(savings, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MetaFields?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("savings")
        nullableStringAdapter.toJson(writer, value_.savings)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("MetaFields").append(')')
    }
}
