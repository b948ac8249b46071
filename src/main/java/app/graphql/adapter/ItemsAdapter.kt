/*
 * Reads the all_dynamic_page object, whose only field is an items array, into AllDynamicPage,
 * decoding each item with LinkedPageAdapter.
 */
package app.graphql.adapter

import api.model.AllDynamicPage
import api.model.Item1
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ItemsAdapter : ResponseAdapter<AllDynamicPage> {
    public val RESPONSE_NAMES: List<String> = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllDynamicPage {
        var items: List<Item1?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Items are read unbuffered. A null or absent items key leaves the list null, and
                // each null entry is kept as null.
                0 -> items = LinkedPageAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return AllDynamicPage(
            items = items,
        )
    }
}
