/*
 * Reads a response object carrying two independent sections: "all_video_categories" goes through
 * PostItemsAdapter and "all_creator" through ItemsAdapter3, and the two results are paired in
 * Data4. Either key may be missing or null, leaving its slot null without affecting the other.
 */
package app.graphql.adapter

import api.model.AllCreator
import api.model.AllVideoCategories3
import api.model.Data4
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable

object DualNodeAdapter : ResponseAdapter<Data4> {
    val RESPONSE_NAMES: List<String> = listOf("all_video_categories", "all_creator")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Data4 {
        var posts: AllVideoCategories3? = null
        var users: AllCreator? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> posts = ObjectAdapter(PostItemsAdapter, false).nullable().fromJson(reader, customScalarAdapters)

                // If a key repeats in the JSON, the later occurrence overwrites the earlier value.
                1 -> users = ObjectAdapter(ItemsAdapter3, false).nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return Data4(posts, users)
    }
}
