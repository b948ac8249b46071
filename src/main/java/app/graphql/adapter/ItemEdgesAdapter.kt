/*
 * Builds a SubCategoryConnection1 from the "edges" array of a connection object and reads each
 * edge with PostEdgeAdapter. ListingAdapter uses it for "sub_categoryConnection".
 */
package app.graphql.adapter

import api.model.SubCategoryConnection1
import api.model.Edge52
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemEdgesAdapter : ResponseAdapter<SubCategoryConnection1> {
    val RESPONSE_NAMES = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubCategoryConnection1 {
        var _edges: List<Edge52?>? = null
        while (true) {
            // A null array, null edges or a missing key leave nulls in the result rather than
            // failing. Any result other than 0 stops reading.
            val r = reader.selectName(RESPONSE_NAMES)
            when (r) {
                0 -> _edges =
                    PostEdgeAdapter.obj(false).nullable().list().nullable()
                        .fromJson(reader, customScalarAdapters) as List<Edge52?>?
                else -> break
            }
        }
        return SubCategoryConnection1(
            edges = _edges
        )
    }
}
