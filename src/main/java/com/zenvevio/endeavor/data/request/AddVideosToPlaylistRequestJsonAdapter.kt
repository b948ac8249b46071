/*
 * Converts AddVideosToPlaylistRequest to and from a JSON object whose only expected key is
 * content. Reading loops over every key, hands content to a List<Int> adapter and skips anything
 * else. Writing emits just that one key. A null or absent content ends reading with an exception.
 */
package com.zenvevio.endeavor.data.request

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AddVideosToPlaylistRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<AddVideosToPlaylistRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("content")
    // Adapter for List<Int>
    private val listOfIntAdapter = moshi.adapter<List<Int>>(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(),
        "content"
    )

    override fun toString(): String =
        "GeneratedJsonAdapter(AddVideosToPlaylistRequest)"

    override fun fromJson(reader: JsonReader): AddVideosToPlaylistRequest {
        reader.beginObject()
        var content: List<Int>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The whole array is read in one call, so {"content":[4,7]} yields listOf(4, 7).
                // An empty array is not null and passes this check.
                0 -> content = listOfIntAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "content",
                        "content",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AddVideosToPlaylistRequest(
            content = content ?: throw missingProperty(
                "content",
                "content",
                reader
            )
        )
    }

    /**
     * Throws on a null request instead of writing JSON null. Wrapping the adapter with nullSafe()
     * handles that case.
     */
    override fun toJson(writer: JsonWriter, value_: AddVideosToPlaylistRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        listOfIntAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
