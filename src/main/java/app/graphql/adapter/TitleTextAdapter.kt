package app.graphql.adapter

import api.model.FilterItem
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object TitleTextAdapter : Resolver {

    override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
        var title: String? = null
        var text: String? = null
        while (true) {
            when (reader.selectName(TitleTextAdapter.fieldNames)) {
                0 -> title = AdapterCatalog.stringAdapter.resolve(reader, customScalarAdapters) as String?
                1 -> text = AdapterCatalog.stringAdapter.resolve(reader, customScalarAdapters) as String?
                else -> return FilterItem(title = title, text = text)
            }
        }
    }
    val fieldNames: List<String> = util.EmptyNames.of()
}
