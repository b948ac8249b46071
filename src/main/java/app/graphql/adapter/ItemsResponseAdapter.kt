package app.graphql.adapter

import api.model.AllPost
import api.model.Item
import com.apollographql.apollo3.api.ObjectAdapter as ValueHolder
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader as JsonReader2
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object ItemsResponseAdapter : ResponseAdapter<AllPost> {

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): AllPost {
        var items: List<Item?>? = null
        while (true) {
            when (reader.selectName(ItemsResponseAdapter.fieldNames)) {
                0 -> items = ValueHolder(ItemAdapter, false).nullable().list().nullable().fromJson(reader, customScalarAdapters) as List<Item?>?
                else -> return AllPost(items = items)
            }
        }
    }
    val fieldNames: List<String> = listOf("items")
}
