/*
 * Reads and writes Paging as a JSON object with two optional keys, moreDataAvailable and an
 * integer lastSeen, and skips any other keys. Each key that is read clears its bit in a mask. A
 * full mask calls the constructor directly. If a key is missing, the mask goes to the cached
 * reflective defaults constructor, which fills that property from Paging's declaration.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PagingJsonAdapter(moshi: Moshi) : JsonAdapter<Paging>() {
    private val options: JsonReader.Options = JsonReader.Options.of("moreDataAvailable",
            "lastSeen")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "moreDataAvailable")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "lastSeen")

    @Volatile
    private var constructorRef: Constructor<Paging>? = null

    override fun toString(): String {
        // 28 is the exact result length: 21 characters of prefix, 6 for Paging and 1 for the
        // parenthesis.
        return buildString(28) {
            append("GeneratedJsonAdapter(")
            append("Paging")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Paging {
        var moreDataAvailable: Boolean? = null
        // This local starts at null, not at Paging's default of 0, because the default is applied
        // only through the mask path when the key is absent.
        var lastSeen: Int? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    moreDataAvailable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // A JSON null for lastSeen is stored as null and clears the bit, so Paging
                    // receives null rather than 0.
                    lastSeen = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // For example, {"moreDataAvailable":true} clears only bit 0 and leaves -2, so the defaults
        // constructor keeps true and sets lastSeen to 0.
        if (mask0 == -4) {
            return Paging(
                moreDataAvailable,
                lastSeen
            )
        } else {
            // Some fields were absent: the synthetic defaults constructor fills them from the mask.
            val localConstructor: Constructor<Paging> = constructorRef ?:
                Paging::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
            return localConstructor.newInstance(
                moreDataAvailable,
                lastSeen,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Paging?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null values are dropped or kept according to the writer's serializeNulls setting.
        writer.name("moreDataAvailable")
        nullableBooleanAdapter.toJson(writer, value.moreDataAvailable)
        writer.name("lastSeen")
        nullableIntAdapter.toJson(writer, value.lastSeen)
        writer.endObject()
    }
}
