/*
 * Reads and writes PostTitle as a JSON object with a single string key, title. Both directions go
 * through Moshi's String adapter, and reading rejects null and missing values.
 */
package com.zenvevio.contentstack.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostTitleJsonAdapter(moshi : Moshi) :
    JsonAdapter<PostTitle>() {
    private val options = JsonReader.Options.of("title")
    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "title")

    override fun toString(): String {
        return "GeneratedJsonAdapter(PostTitle)"
    }

    override fun fromJson(reader: JsonReader): PostTitle {
        var title: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null title throws here rather than leaving the local unset, so a
                // null is told apart from an absent key.
                0 -> title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)

                -1 -> {
                    // Unknown keys are skipped together with their values; only title is kept, and
                    // the last occurrence wins.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached after endObject, because title may appear anywhere in the object; if it never
        // appeared, construction fails with a missing-property error.
        return title?.let {
            PostTitle(it)
        } ?: throw Util.missingProperty("title", "title", reader)
    }

    override fun toJson(writer: JsonWriter, value_: PostTitle?) {
        // Null input is refused; a nullable caller needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
