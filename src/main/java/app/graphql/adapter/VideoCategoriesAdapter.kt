/*
 * Reads a data object whose only root, all_video_categories, is decoded by RecipeCountListAdapter
 * into PostDetailsData.
 */
package app.graphql.adapter

import api.model.AllVideoCategories
import api.model.PostDetailsData
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object VideoCategoriesAdapter : ResponseAdapter<PostDetailsData> {
    public val RESPONSE_NAMES: List<String> = listOf("all_video_categories")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostDetailsData {
        var all_video_categories: AllVideoCategories? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The root object is read unbuffered. If it is absent or JSON null,
                // allVideoCategories stays null rather than failing the parse.
                0 -> all_video_categories = RecipeCountListAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PostDetailsData(
            allVideoCategories = all_video_categories,
        )
    }
}
