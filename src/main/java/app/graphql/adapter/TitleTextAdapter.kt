/*
 * Decodes one filter entry into FilterItem from its "title" and "type" strings.
 * CountedItemsAdapter reads each element of "items" with it.
 */
package app.graphql.adapter

import api.model.FilterItem
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter

object TitleTextAdapter : ResponseAdapter<FilterItem> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FilterItem {
        var title: String? = null
        var text: String? = null
        while (true) {
            when (reader.selectName(TitleTextAdapter.fieldNames)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                1 -> text = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> return FilterItem(title = title, type = text)
            }
        }
    }
    val fieldNames: List<String> = listOf("title", "type")
}
