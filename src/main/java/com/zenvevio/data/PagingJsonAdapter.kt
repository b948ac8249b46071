/*
 * Reads and writes Paging as JSON through Moshi, matching the two field names by index. fromJson
 * uses a bit mask to record which fields appeared. If both appeared, it calls the constructor
 * directly. Otherwise it looks up the defaults constructor by reflection and caches it, so Kotlin
 * supplies defaults for the missing fields. toJson always writes both fields, including nulls.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class PagingJsonAdapter(moshi: Moshi) : JsonAdapter<Paging>() {

    private val options = JsonReader.Options.of("moreDataAvailable", "lastSeen")

    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "moreDataAvailable")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "lastSeen")

    @Volatile
    private var constructorRef: Constructor<Paging>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Paging)"

    override fun fromJson(reader: JsonReader): Paging {
        var moreDataAvailable: Boolean? = null
        var lastSeen: String? = null
        // All bits start set, and clearing bit 0 or bit 1 marks that field as read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys other than the two options are dropped together with their values.
                    reader.skipName(); reader.skipValue()
                }
                0 -> { moreDataAvailable = nullableBooleanAdapter.fromJson(reader); mask0 = mask0 and 0xfffffffe.toInt() }
                1 -> { lastSeen = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xfffffffd.toInt() }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 are both cleared, so every field was present and no
        // defaults are needed.
        if (mask0 == 0xfffffffc.toInt()) {
            return Paging(moreDataAvailable, lastSeen)
        }
        // This constructor takes the fields, the mask and a marker; the mask tells it which
        // arguments to replace with defaults.
        val localConstructor = constructorRef ?: Paging::class.java.getDeclaredConstructor(
            Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(moreDataAvailable, lastSeen, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Paging?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("moreDataAvailable")
        nullableBooleanAdapter.toJson(writer, value_.moreDataAvailable)
        writer.name("lastSeen")
        nullableStringAdapter.toJson(writer, value_.lastSeen)
        writer.endObject()
    }
}
