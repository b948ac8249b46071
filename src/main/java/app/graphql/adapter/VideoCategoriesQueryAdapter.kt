/*
 * Top-level data reader for the video-categories query. It reads "all_video_categories" through
 * ItemsWrapperAdapter, whose items come from DaysViewFlagAdapter, and wraps the result in
 * AllVideoCategoriesData.
 */
package app.graphql.adapter

import api.model.AllVideoCategories4
import api.model.AllVideoCategoriesData
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable

object VideoCategoriesQueryAdapter : ResponseAdapter<AllVideoCategoriesData> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllVideoCategoriesData {
        var all_video_categories: AllVideoCategories4? = null
        while (true) {
            when (reader.selectName(VideoCategoriesQueryAdapter.fieldNames)) {
                // For {"all_video_categories":{"items":[{"enable_days_view":false}]}} the result
                // holds one item with enableDaysView false. A null field gives allVideoCategories
                // null.
                0 -> all_video_categories = ObjectAdapter(ItemsWrapperAdapter, false).nullable().fromJson(reader, customScalarAdapters) as AllVideoCategories4?
                else -> return AllVideoCategoriesData(allVideoCategories = all_video_categories)
            }
        }
    }
    val fieldNames: List<String> = listOf("all_video_categories")
}
