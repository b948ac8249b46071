/*
 * Reads a post container whose "items" array ItemAdapter decodes element by element into a
 * nullable list of Item on AllPost.
 */
package app.graphql.adapter

import api.model.AllPost
import api.model.Item
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object ItemsResponseAdapter : ResponseAdapter<AllPost> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllPost {
        var items: List<Item?>? = null
        while (true) {
            when (reader.selectName(ItemsResponseAdapter.fieldNames)) {
                // The outer nullable allows a JSON null array, and the inner one allows null
                // elements, which are kept in their places.
                0 -> items = ObjectAdapter(ItemAdapter, false).nullable().list().nullable().fromJson(reader, customScalarAdapters) as List<Item?>?
                else -> return AllPost(items = items)
            }
        }
    }
    val fieldNames: List<String> = listOf("items")
}
