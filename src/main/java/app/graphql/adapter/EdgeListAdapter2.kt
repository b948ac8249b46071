/*
 * Decodes a thumbnail connection that holds an "edges" array. NodeAdapter4 reads each edge, and
 * each edge's node yields a URL through UrlAdapter2. ResultAdapter uses this adapter for
 * "thumbnailConnection".
 */
package app.graphql.adapter

import api.model.Edge10
import api.model.ThumbnailConnection4
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object EdgeListAdapter2 : ResponseAdapter<ThumbnailConnection4> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThumbnailConnection4 {
        var base_url_array: List<Edge10?>? = null
        while (true) {
            when (reader.selectName(EdgeListAdapter2.fieldNames)) {
                // base_url_array holds the List<Edge10?> read here and is passed unchanged as
                // ThumbnailConnection4.edges. A null array or element stays null.
                0 -> base_url_array = ObjectAdapter(NodeAdapter4, false).nullable().list().nullable().fromJson(reader, customScalarAdapters) as List<Edge10?>?
                else -> return ThumbnailConnection4(edges = base_url_array)
            }
        }
    }
    val fieldNames: List<String> = listOf("edges")
}
