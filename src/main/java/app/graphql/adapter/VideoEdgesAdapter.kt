/*
 * Reads the thumbnail connection used by OnVideoCategories; its single field, edges, is a nullable
 * array of nullable TitledLinkEdge items decoded by CardNodeAdapter.
 */
package app.graphql.adapter

import api.model.TitledLinkEdge
import api.model.ThumbnailConnection2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object VideoEdgesAdapter : ResponseAdapter<ThumbnailConnection2> {
    val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThumbnailConnection2 {
        var edges: List<TitledLinkEdge?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // An empty array gives an empty list, while a missing or null edges gives null, so
                // callers must tell the two apart.
                0 -> edges = CardNodeAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ThumbnailConnection2(
      edges = edges
    )
    }
}
