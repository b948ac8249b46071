/*
 * Builds an AllDynamicPage2 from the "items" array of the all_dynamic_page object and reads each
 * item with ListingsItemAdapter. AllDynamicPageAdapter calls it for that field.
 */
package app.graphql.adapter

import api.model.AllDynamicPage2
import api.model.Item5
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemsAdapter4 : ResponseAdapter<AllDynamicPage2> {
    val RESPONSE_NAMES = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllDynamicPage2 {
        var items_: List<Item5?>? = null
        while (true) {
            // Inside the initializer, RESPONSE_NAMES still means the object's key list; the local
            // of the same name holds the returned index. An index of 0 means "items", and anything
            // else ends the loop.
            val RESPONSE_NAMES = reader.selectName(RESPONSE_NAMES)
            when (RESPONSE_NAMES) {
                0 -> items_ = ListingsItemAdapter.obj(false).nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters) as List<Item5?>?
                else -> break
            }
        }
        return AllDynamicPage2(
            items = items_
        )
    }
}
