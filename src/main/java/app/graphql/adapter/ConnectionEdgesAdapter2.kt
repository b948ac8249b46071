/*
 * Builds a SectionImageConnection from a connection's "edges" array, reading each element with
 * NodeRefAdapter and collecting the results as List<Any?>. A null array, null elements and a
 * missing key all come out as null.
 */
package app.graphql.adapter

import api.model.SectionImageConnection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ConnectionEdgesAdapter2 : ResponseAdapter<SectionImageConnection> {
    val RESPONSE_NAMES = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SectionImageConnection {
        var _edges: List<Any?>? = null
        while (true) {
            val index = reader.selectName(RESPONSE_NAMES)
            when (index) {
                // The list is cast unchecked to List<Any?>, so each element has whatever type
                // NodeRefAdapter returns.
                0 -> _edges = NodeRefAdapter.obj(false).nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters) as List<Any?>?
                else -> break
            }
        }
        return SectionImageConnection(
            edges = _edges
        )
    }
}
