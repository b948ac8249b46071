package app.graphql.adapter

import api.model.ThumbnailConnection4
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object EdgeListAdapter2 : Resolver {

    override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
        var base_url_array: List<*>? = null
        while (true) {
            when (reader.selectName(EdgeListAdapter2.fieldNames)) {
                0 -> base_url_array = AdapterCatalog.nullable(AdapterCatalog.list(AdapterCatalog.nullable(ValueHolder(
                        NodeAdapter4, false)))).resolve(reader, customScalarAdapters) as List<*>?
                else -> return ThumbnailConnection4(base_url_array = base_url_array)
            }
        }
    }
    val fieldNames: List<String> = ResponseNames.names("edges")
}
