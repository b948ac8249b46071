/*
 * Decodes the dynamic-page container by reading its "items" array element by element with
 * BodyContainerAdapter into DynamicPageItem entries. The resulting AllDynamicPage3 goes to
 * DynamicPageQueryAdapter.
 */
package app.graphql.adapter

import api.model.AllDynamicPage3
import api.model.DynamicPageItem
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object ItemsListAdapter : ResponseAdapter<AllDynamicPage3> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllDynamicPage3 {
        var items: List<DynamicPageItem?>? = null
        while (true) {
            when (reader.selectName(ItemsListAdapter.fieldNames)) {
                // An empty JSON array gives an empty list and a null array gives null, so
                // AllDynamicPage3.items keeps the two cases apart.
                0 -> items = ObjectAdapter(BodyContainerAdapter, false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                 as List<DynamicPageItem?>?
                else -> return AllDynamicPage3(items = items)
            }
        }
    }
    val fieldNames: List<String> = listOf("items")
}
