/*
 * Decodes the video-categories container by reading its "items" array with DaysViewFlagAdapter, so
 * each category keeps only its days-view flag. VideoCategoriesQueryAdapter reaches it through
 * "all_video_categories".
 */
package app.graphql.adapter

import api.model.AllVideoCategories4
import api.model.VideoCategoryItem
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object ItemsWrapperAdapter : ResponseAdapter<AllVideoCategories4> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllVideoCategories4 {
        var items: List<VideoCategoryItem?>? = null
        while (true) {
            when (reader.selectName(ItemsWrapperAdapter.fieldNames)) {
                // For example, [{"enable_days_view":true}, null] yields a two-entry list holding a
                // VideoCategoryItem with true, followed by null.
                0 -> items = ObjectAdapter(DaysViewFlagAdapter, false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                 as List<VideoCategoryItem?>?
                else -> return AllVideoCategories4(items = items)
            }
        }
    }
    val fieldNames: List<String> = listOf("items")
}
