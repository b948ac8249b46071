/*
 * Reads a related-articles connection object into a RelatedArticlesConnection, decoding its edges
 * array element by element through NodeBatchAdapter.
 */
package app.graphql.adapter

import api.model.Edge6
import api.model.RelatedArticlesConnection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object EdgesWrapperAdapter : ResponseAdapter<RelatedArticlesConnection> {
    public val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RelatedArticlesConnection {
        var edges: List<Edge6?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each element is read unbuffered and may be JSON null. A missing or null edges
                // field leaves edges null instead of an empty list.
                0 -> edges = NodeBatchAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return RelatedArticlesConnection(
            edges = edges,
        )
    }
}
