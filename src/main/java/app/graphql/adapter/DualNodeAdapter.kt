package app.graphql.adapter

import api.model.AllCreator
import api.model.AllVideoCategories3
import api.model.Data4
import com.apollographql.apollo3.api.ObjectAdapter as ValueHolder
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader as JsonReader2
import com.apollographql.apollo3.api.nullable

object DualNodeAdapter : ResponseAdapter<Data4> {
    val RESPONSE_NAMES: List<String> = listOf("all_video_categories", "all_creator")

    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters
    ): Data4 {
        var posts: AllVideoCategories3? = null
        var users: AllCreator? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> posts = ValueHolder(PostItemsAdapter, false).nullable().fromJson(reader, customScalarAdapters)

                1 -> users = ValueHolder(ItemsAdapter3, false).nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return Data4(posts, users)
    }
}
