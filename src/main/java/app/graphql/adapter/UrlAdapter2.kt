package app.graphql.adapter

import api.model.Node6
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object UrlAdapter2 : Resolver {

    override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
        var url: String? = null
        while (true) {
            when (reader.selectName(UrlAdapter2.fieldNames)) {
                0 -> url = AdapterCatalog.stringAdapter.resolve(reader, customScalarAdapters) as String?
                else -> return Node6(url = url)
            }
        }
    }
    val fieldNames: List<String> = ResponseNames.names("url")
}
