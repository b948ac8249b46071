/*
 * Builds a SubCategoryConnection from the "edges" array of a connection object and hands each edge
 * object to SubCategoryNodeAdapter. A null array or null edges pass through as null, and an absent
 * "edges" key leaves edges null.
 */
package app.graphql.adapter

import api.model.SubCategoryConnection
import api.model.Edge22
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CategoryEdgesAdapter : ResponseAdapter<SubCategoryConnection> {
    val RESPONSE_NAMES = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubCategoryConnection {
        var _edges_: List<Edge22?>? = null
        while (true) {
            // Any result other than 0 ends the loop; a repeated "edges" key overwrites the earlier
            // list.
            val index = reader.selectName(RESPONSE_NAMES)
            when (index) {
                0 -> _edges_ =
                    SubCategoryNodeAdapter.obj(false).nullable().list().nullable()
                        .fromJson(reader, customScalarAdapters) as List<Edge22?>?
                else -> break
            }
        }
        return SubCategoryConnection(
            edges = _edges_
        )
    }
}
