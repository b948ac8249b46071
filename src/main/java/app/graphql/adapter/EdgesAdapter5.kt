package app.graphql.adapter

import api.model.ThumbnailConnection3
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object EdgesAdapter5 : Resolver {

    override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
        var edges: List<*>? = null
        while (true) {
            when (reader.selectName(EdgesAdapter5.fieldNames)) {
                0 -> edges = AdapterCatalog.nullable(AdapterCatalog.list(AdapterCatalog.nullable(ValueHolder(
                        PageNodeAdapter, false)))).resolve(reader, customScalarAdapters)
                 as List<*>?
                else -> return ThumbnailConnection3(edges = edges)
            }
        }
    }
    val fieldNames: List<String> = ResponseNames.names("edges")
}
