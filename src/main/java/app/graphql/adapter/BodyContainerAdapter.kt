/*
 * Decodes one dynamic-page item from a "title" string and a nullable "content" object, which is
 * passed to BodyAdapter4 through an unbuffered ObjectAdapter. Any field missing from the JSON
 * stays null.
 */
package app.graphql.adapter

import api.model.Content4
import api.model.DynamicPageItem
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable

object BodyContainerAdapter : ResponseAdapter<DynamicPageItem> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DynamicPageItem {
        var type: String? = null
        var content: Content4? = null
        while (true) {
            when (reader.selectName(BodyContainerAdapter.fieldNames)) {
                // The "title" value is held in the local named type and passed as
                // DynamicPageItem.title. Indexes 0 and 1 follow the order of fieldNames.
                0 -> type = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                1 -> content = ObjectAdapter(BodyAdapter4, false).nullable().fromJson(reader, customScalarAdapters)
                 as Content4?
                else -> return DynamicPageItem(title = type, content = content)
            }
        }
    }
    val fieldNames: List<String> = listOf("title", "content")
}
