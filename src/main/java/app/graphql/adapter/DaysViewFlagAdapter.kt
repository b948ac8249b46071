/*
 * Reads a video-category object down to its single "enable_days_view" boolean, which becomes
 * VideoCategoryItem.enableDaysView.
 */
package app.graphql.adapter

import api.model.VideoCategoryItem
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.BooleanAdapter

object DaysViewFlagAdapter : ResponseAdapter<VideoCategoryItem> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoCategoryItem {
        var enable_days_view: Boolean? = null
        while (true) {
            when (reader.selectName(DaysViewFlagAdapter.fieldNames)) {
                // The flag is nullable, so an absent value gives null and not false, and the two
                // stay distinct.
                0 -> enable_days_view = BooleanAdapter.fromJson(reader, customScalarAdapters) as Boolean?
                else -> return VideoCategoryItem(enableDaysView = enable_days_view)
            }
        }
    }
    val fieldNames: List<String> = listOf("enable_days_view")
}
