/*
 * Reads and writes PostQuery as a JSON object with one key, $in_query, whose value is passed
 * through the Moshi adapter for PostTitle.
 */
package com.zenvevio.contentstack.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostQueryJsonAdapter(moshi : Moshi) :
    JsonAdapter<PostQuery>() {
    private val options =
        JsonReader.Options.of("\$in_query")
    private val postTitleAdapter = moshi.adapter<PostTitle>(
        PostTitle::class.java, emptySet(), "query")

    override fun toString(): String {
        return "GeneratedJsonAdapter(PostQuery)"
    }

    override fun fromJson(reader: JsonReader): PostQuery {
        var query: PostTitle? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for $in_query fails at once, and if the key repeats, the last value
                // read wins.
                0 -> query = postTitleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query", "\$in_query", reader)

                -1 -> {
                    // Any other key is dropped along with its value, so extra fields don't stop
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The check runs only after the object is closed, because the key may come at any
        // position; without it the required query has no value.
        return query?.let {
            PostQuery(it)
        } ?: throw Util.missingProperty("query", "\$in_query", reader)
    }

    override fun toJson(writer: JsonWriter, value_: PostQuery?) {
        // A null PostQuery is rejected here; callers that allow null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("\$in_query")
        postTitleAdapter.toJson(writer, value_.query)
        writer.endObject()
    }
}
