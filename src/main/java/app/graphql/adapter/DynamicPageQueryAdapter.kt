package app.graphql.adapter

import api.model.AllDynamicPage3
import api.model.DynamicPageData2
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object DynamicPageQueryAdapter : Resolver {

    override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
        var all_dynamic_page: AllDynamicPage3? = null
        while (true) {
            when (reader.selectName(DynamicPageQueryAdapter.fieldNames)) {
                0 -> all_dynamic_page = AdapterCatalog.nullable(ValueHolder(
                        ItemsListAdapter, false)).resolve(reader, customScalarAdapters) as AllDynamicPage3?
                else -> return DynamicPageData2(all_dynamic_page = all_dynamic_page)
            }
        }
    }
    val fieldNames: List<String> = ResponseNames.names("all_dynamic_page")
}
