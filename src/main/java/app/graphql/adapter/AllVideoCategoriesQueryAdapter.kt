/*
 * Reads the top-level response object. Its only recognised field, "all_video_categories", goes to
 * CategoryPageAdapter and is wrapped in Data3. A missing or JSON-null field yields Data3 holding
 * null.
 */
package app.graphql.adapter

import api.model.AllVideoCategories2
import api.model.Data3
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable

object AllVideoCategoriesQueryAdapter : ResponseAdapter<Data3> {
    val RESPONSE_NAMES: List<String> = listOf("all_video_categories")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data3 {
        var allVideoCategories: AllVideoCategories2? = null

        // With one listed name, selectName returns 0 for "all_video_categories" and -1 once the
        // object has no more listed keys, which ends the loop.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            allVideoCategories = ObjectAdapter(CategoryPageAdapter, false).nullable().fromJson(reader, customScalarAdapters)
        }

        return Data3(allVideoCategories)
    }
}
