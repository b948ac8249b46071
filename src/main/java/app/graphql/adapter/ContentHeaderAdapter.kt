/*
 * Provides a companion reader for the subcategory fragment that turns the "title" and "category"
 * strings into an OnSubCategory2. Both values are nullable and stay null when absent.
 */
package app.graphql.adapter

import api.model.OnSubCategory2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter

abstract class ContentHeaderAdapter : ResponseAdapter<OnSubCategory2> {

    companion object {
        fun readFragment(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnSubCategory2 {
            var title: String? = null
            var subtitle: String? = null
            while (true) {
                when (reader.selectName(ContentHeaderAdapter.fieldNames)) {
                    0 -> title = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                    1 -> subtitle = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                    else -> return OnSubCategory2(
                        title = title,
                        category = subtitle
                    )
                }
            }
        }
        val fieldNames: List<String> = listOf("title", "category")
    }
}
