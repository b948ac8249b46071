/*
 * Parses a post object into a Post1: two nullable strings plus two nested connections.
 * PagedListAdapter reads the content connection and ItemEdgesAdapter reads the sub-category
 * connection. Keys may arrive in any order, each branch stores into its own local, and absent keys
 * stay null.
 */
package app.graphql.adapter

import api.model.ContentConnection1
import api.model.Post1
import api.model.SubCategoryConnection1
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ListingAdapter : ResponseAdapter<Post1> {
    val RESPONSE_NAMES = listOf("category", "title", "contentConnection", "sub_categoryConnection")

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
    ): Post1 {
        // The local names do not follow the keys: head holds "category" and section holds "title",
        // which the named arguments below map back.
        var head: String? = null
        var section: String? = null
        var contentFeed: ContentConnection1? = null
        var sub: SubCategoryConnection1? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               0 -> head = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
               1 -> section = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
               2 -> contentFeed = PagedListAdapter.obj(false).nullable()
                   .fromJson(reader, customScalarAdapters) as ContentConnection1?
               3 -> sub = ItemEdgesAdapter.obj(false).nullable()
                   .fromJson(reader, customScalarAdapters) as SubCategoryConnection1?
               else -> break
           }
        }

        // Named arguments keep this mapping independent of Post1's parameter order.
        return Post1(
            category = head,
            title = section,
            contentConnection = contentFeed,
            subCategoryConnection = sub
        )
    }
}
