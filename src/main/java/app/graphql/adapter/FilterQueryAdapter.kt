/*
 * Top-level data reader for the filters query. It takes the "all_filters" object through
 * CountedItemsAdapter and wraps it in AllFiltersData.
 */
package app.graphql.adapter

import api.model.AllFiltersData
import api.model.AllFilters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable

object FilterQueryAdapter : ResponseAdapter<AllFiltersData> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllFiltersData {
        var all_filters: AllFilters? = null
        while (true) {
            when (reader.selectName(FilterQueryAdapter.fieldNames)) {
                // A JSON null or missing "all_filters" gives allFilters = null, and the else
                // branch returns once no listed field remains.
                0 -> all_filters = ObjectAdapter(CountedItemsAdapter, false).nullable().fromJson(reader, customScalarAdapters) as AllFilters?
                else -> return AllFiltersData(allFilters = all_filters)
            }
        }
    }
    val fieldNames: List<String> = listOf("all_filters")
}
