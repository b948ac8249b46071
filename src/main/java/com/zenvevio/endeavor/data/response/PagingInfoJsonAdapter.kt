/*
 * Reads and writes PagingInfo as a JSON object with two optional keys and ignores any other keys.
 * fromJson reads each known key through a nullable adapter and clears that key's bit in a mask. If
 * both keys appeared, it calls the constructor directly. If either is missing, it passes the mask
 * to the cached reflective defaults constructor, which supplies the missing values from
 * PagingInfo's declaration.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PagingInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PagingInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("moreDataAvailable",
            "lastSeen")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "moreDataAvailable")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "lastSeen")

    @Volatile
    private var constructorRef: Constructor<PagingInfo>? = null

    override fun toString(): String {
        // 32 is the exact result length: 21 characters of prefix, 10 for PagingInfo and 1 for the
        // parenthesis.
        return buildString(32) {
            append("GeneratedJsonAdapter(")
            append("PagingInfo")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): PagingInfo {
        var moreDataAvailable: Boolean? = null
        var lastSeen: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null is kept as null, while an absent key produces the declared
                    // default of false.
                    moreDataAvailable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    lastSeen = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 were both cleared. An object with only lastSeen clears bit 1 and
        // leaves -3, so the defaults constructor sets moreDataAvailable to false.
        if (mask0 == -4) {
            return PagingInfo(
                moreDataAvailable,
                lastSeen
            )
        } else {
            // Some fields were absent: the synthetic defaults constructor fills them from the mask.
            val localConstructor: Constructor<PagingInfo> = constructorRef ?:
                PagingInfo::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
            // The values go in declared property order, then the mask, then null for the marker
            // parameter. The types passed to getDeclaredConstructor must match this order exactly.
            return localConstructor.newInstance(
                moreDataAvailable,
                lastSeen,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PagingInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("moreDataAvailable")
        // Whether null values are written with their names depends on the writer's serializeNulls
        // setting.
        nullableBooleanAdapter.toJson(writer, value.moreDataAvailable)
        writer.name("lastSeen")
        nullableStringAdapter.toJson(writer, value.lastSeen)
        writer.endObject()
    }
}
