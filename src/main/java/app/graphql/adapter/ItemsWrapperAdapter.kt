package app.graphql.adapter

import api.model.AllVideoCategories4
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object ItemsWrapperAdapter : Resolver {

    override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
        var items: List<*>? = null
        while (true) {
            when (reader.selectName(ItemsWrapperAdapter.fieldNames)) {
                0 -> items = AdapterCatalog.nullable(AdapterCatalog.list(AdapterCatalog.nullable(ValueHolder(
                        DaysViewFlagAdapter, false)))).resolve(reader, customScalarAdapters)
                 as List<*>?
                else -> return AllVideoCategories4(items = items)
            }
        }
    }
    val fieldNames: List<String> = ResponseNames.names("items")
}
