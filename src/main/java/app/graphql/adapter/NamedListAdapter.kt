/*
 * Parses one creator item: "filter_tag" becomes a nullable string and "posts" becomes a nullable
 * list whose non-null elements are parsed by ListingAdapter. Both are returned together as Item12.
 */
package app.graphql.adapter

import api.model.Item12
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

internal object NamedListAdapter : ResponseAdapter<Item12> {
    private val RESPONSE_NAMES = listOf("filter_tag", "posts")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item12 {
        var displayName: String? = null
        var playlistPosts: List<Any?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                // Each element is wrapped by ObjectAdapter, so ListingAdapter reads from inside
                // the element's braces rather than opening and closing them itself.
                1 -> playlistPosts = ObjectAdapter(ListingAdapter, false).nullable().list().nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return Item12(displayName, playlistPosts)
    }
}
