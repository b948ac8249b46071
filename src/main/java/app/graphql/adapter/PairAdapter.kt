/*
 * Parses a thumbnail node into a ThumbnailNode from the nullable strings "url" and "title".
 */
package app.graphql.adapter

import api.model.ThumbnailNode
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object PairAdapter : ResponseAdapter<ThumbnailNode> {
    val RESPONSE_NAMES = listOf("url", "title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThumbnailNode {
        // first holds "url" and last holds "title". Both are passed to ThumbnailNode by position
        // in that order, so the constructor's parameter order decides where each value lands.
        var first: String? = null
        var last: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> first = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                1 -> last = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> break
            }
        }

        return ThumbnailNode(first, last)
    }
}
