/*
 * Decodes the creator container returned under "all_creator" from a nullable "items" array, whose
 * elements ResultAdapter reads into Item6, and an integer "total". Both stay null when the field
 * is absent.
 */
package app.graphql.adapter

import api.model.AllCreator2
import api.model.Item6
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object CreatorListAdapter : ResponseAdapter<AllCreator2> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllCreator2 {
        var total: Int? = null
        var items: List<Item6?>? = null
        while (true) {
            when (reader.selectName(CreatorListAdapter.fieldNames)) {
                // Both the array and each element may be null, and a JSON null element becomes a
                // null entry in the list instead of being dropped.
                0 -> items = ObjectAdapter(ResultAdapter, false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                 as List<Item6?>?
                1 -> total = IntAdapter.fromJson(reader, customScalarAdapters) as Int?
                else -> return AllCreator2(total = total, items = items)
            }
        }
    }
    val fieldNames: List<String> = listOf("items", "total")
}
