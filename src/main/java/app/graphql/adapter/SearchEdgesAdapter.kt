/*
 * Builds a ListingsConnection2 from the "edges" array of a listings connection, parsing each edge
 * into an Edge9 with NodeAdapter3. SearchResultAdapter calls it for "listingsConnection".
 */
package app.graphql.adapter

import api.model.Edge9
import api.model.ListingsConnection2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SearchEdgesAdapter : ResponseAdapter<ListingsConnection2> {
    val RESPONSE_NAMES = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ListingsConnection2 {
            var _edges: List<Edge9?>? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        // Nulls are allowed for the whole array and for each edge. A missing
                        // "edges" key leaves edges null, and a repeated one keeps the last list.
                        _edges =
                            NodeAdapter3.obj(false).nullable().list().nullable()
                                .fromJson(reader, customScalarAdapters) as List<Edge9?>?
                    }
                    else -> break
                }
            }
            return ListingsConnection2(
                edges = _edges
            )
        }
}
