package app.graphql.adapter

import api.model.AllFiltersData
import api.model.AllFilters
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object FilterQueryAdapter : Resolver {

    override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
        var all_filters: AllFilters? = null
        while (true) {
            when (reader.selectName(FilterQueryAdapter.fieldNames)) {
                0 -> all_filters = AdapterCatalog.nullable(ValueHolder(CountedItemsAdapter,
                        false)).resolve(reader, customScalarAdapters) as AllFilters?
                else -> return AllFiltersData(all_filters = all_filters)
            }
        }
    }
    val fieldNames: List<String> = ResponseNames.names("all_filters")
}
