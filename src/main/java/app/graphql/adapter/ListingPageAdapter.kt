/*
 * Parses a post object into a Post2 by reading the same four keys as ListingAdapter. Here
 * CountedListAdapter handles "contentConnection" and CategoryEdgesAdapter handles
 * "sub_categoryConnection", which yields the ContentConnection and SubCategoryConnection types.
 * The scalars are nullable strings, and missing keys leave nulls.
 */
package app.graphql.adapter

import api.model.ContentConnection
import api.model.Post2
import api.model.SubCategoryConnection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ListingPageAdapter : ResponseAdapter<Post2> {
     val RESPONSE_NAMES = listOf("category", "title", "contentConnection", "sub_categoryConnection")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Post2 {
        // head carries the "category" value.
        var head: String? = null
        var title: String? = null
        var listingConnection: ContentConnection? = null
        var subCategoryConnection: SubCategoryConnection? = null
        while (true) {
            // Inside the initializer, RESPONSE_NAMES still refers to the object's key list, and
            // the local only holds the returned index. Indexes 0 to 3 pick a field; anything else
            // ends the loop.
            val RESPONSE_NAMES = reader.selectName(RESPONSE_NAMES)
            when (RESPONSE_NAMES) {
                0 -> head = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                2 -> listingConnection =
                    CountedListAdapter.obj(false).nullable()
                        .fromJson(reader, customScalarAdapters) as ContentConnection?
                3 -> subCategoryConnection = CategoryEdgesAdapter.obj(false).nullable()
                        .fromJson(reader, customScalarAdapters) as SubCategoryConnection?
                else -> break
            }
        }
        return Post2(
            category = head,
            title = title,
            contentConnection = listingConnection,
            subCategoryConnection = subCategoryConnection
        )
    }
}
