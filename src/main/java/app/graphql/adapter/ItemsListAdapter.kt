package app.graphql.adapter

import api.model.AllDynamicPage3
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object ItemsListAdapter : Resolver {

    override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
        var items: List<*>? = null
        while (true) {
            when (reader.selectName(ItemsListAdapter.fieldNames)) {
                0 -> items = AdapterCatalog.nullable(AdapterCatalog.list(AdapterCatalog.nullable(ValueHolder(
                        BodyContainerAdapter, false)))).resolve(reader, customScalarAdapters)
                 as List<*>?
                else -> return AllDynamicPage3(items = items)
            }
        }
    }
    val fieldNames: List<String> = ResponseNames.names("items")
}
