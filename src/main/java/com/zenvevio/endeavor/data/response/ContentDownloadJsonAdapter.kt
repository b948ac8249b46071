/*
 * Reads and writes ContentDownload objects as JSON with Moshi, mapping the single key permission.
 * fromJson walks the object and matches keys against options. It parses permission with the String
 * adapter and clears bit 0 of a mask when that key appears, and it skips unknown keys. If the key
 * was present, the Kotlin constructor is called directly. Otherwise a reflective constructor that
 * takes the mask is looked up once, cached and used, so the property's default applies. toJson
 * writes the same key back.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

// Model : com.zenvevio.endeavor.data.response.ContentDownload
class ContentDownloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentDownload>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("permission")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "permission"
    )

    @Volatile
    private var constructorRef: Constructor<ContentDownload>? = null

    override fun toString(): String {
        // The capacity 37 is the exact output length: 21 characters of GeneratedJsonAdapter( plus
        // 15 of ContentDownload plus the closing parenthesis.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("ContentDownload").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ContentDownload {
        reader.beginObject()

        var permission: String? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    permission = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means bit 0 was cleared. An explicit JSON null still counts as present and
        // takes this branch, while an empty object {} leaves mask0 at -1.
        return if (mask0 == 0xfffffffe.toInt()) {
            ContentDownload(
                permission = permission
            )
        } else {
            val localConstructor: Constructor<ContentDownload> = this.constructorRef ?:
            ContentDownload::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            localConstructor.newInstance(
                permission,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ContentDownload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("permission")
        nullableStringAdapter.toJson(writer, value_.permission)
        writer.endObject()
    }
}
