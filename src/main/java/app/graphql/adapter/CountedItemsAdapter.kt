/*
 * Decodes the filters container from an "items" array of possibly-null filter objects, each read
 * by TitleTextAdapter, and an integer "total". FilterQueryAdapter reaches it through its
 * "all_filters" field.
 */
package app.graphql.adapter

import api.model.AllFilters
import api.model.FilterItem
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object CountedItemsAdapter : ResponseAdapter<AllFilters> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllFilters {
        var total: Int? = null
        var items: List<FilterItem?>? = null
        while (true) {
            when (reader.selectName(CountedItemsAdapter.fieldNames)) {
                // Index 0 is "items" and 1 is "total" because fieldNames lists them in that order.
                // Reordering one list without the other would hand the array to IntAdapter.
                0 -> items = ObjectAdapter(TitleTextAdapter, false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                 as List<FilterItem?>?
                1 -> total = IntAdapter.fromJson(reader, customScalarAdapters) as Int?
                else -> return AllFilters(
                    total = total,
                    items = items
                )
            }
        }
    }
    val fieldNames: List<String> = listOf("items", "total")
}
