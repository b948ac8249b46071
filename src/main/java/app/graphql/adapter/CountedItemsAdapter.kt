package app.graphql.adapter

import api.model.AllFilters
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object CountedItemsAdapter : Resolver {

    override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
        var total: Int? = null
        var items: List<*>? = null
        while (true) {
            when (reader.selectName(CountedItemsAdapter.fieldNames)) {
                0 -> items = AdapterCatalog.nullable(AdapterCatalog.list(AdapterCatalog.nullable(ValueHolder(
                        TitleTextAdapter, false)))).resolve(reader, customScalarAdapters)
                 as List<*>?
                1 -> total = AdapterCatalog.intAdapter.resolve(reader, customScalarAdapters) as Int?
                else -> return AllFilters(
                    total = total,
                    items = items
                )
            }
        }
    }
    val fieldNames: List<String> = util.EmptyNames.of()
}
