/*
 * Reads and writes Name as a JSON object with the single optional key fullName and skips any other
 * keys. fromJson records in a one-bit mask whether fullName appeared. If it did, fromJson calls
 * the constructor directly. If not, it uses the cached reflective defaults constructor, which
 * takes fullName from the declaration.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NameJsonAdapter(moshi: Moshi) : JsonAdapter<Name>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fullName")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "fullName")

    @Volatile
    private var constructorRef: Constructor<Name>? = null

    override fun toString(): String {
        // The capacity 26 is the exact result length: 21 characters of prefix, 4 for Name and 1
        // for the parenthesis.
        return buildString(26) {
            append("GeneratedJsonAdapter(")
            append("Name")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Name {
        var fullName: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    fullName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared, so fullName appeared, even if only as null. For {} the mask
        // stays -1, and the reflective path is taken even though the default is also null.
        if (mask0 == -2) {
            return Name(
                fullName = fullName
            )
        } else {
            // Field absent: the synthetic defaults constructor fills it from the mask.
            val localConstructor: Constructor<Name> = constructorRef ?:
                Name::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
            return localConstructor.newInstance(
                fullName,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Name?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Whether a null fullName is written depends on the writer's serializeNulls setting.
        writer.name("fullName")
        nullableStringAdapter.toJson(writer, value.fullName)
        writer.endObject()
    }
}
