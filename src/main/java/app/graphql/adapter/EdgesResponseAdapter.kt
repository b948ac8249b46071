package app.graphql.adapter

import api.model.AuthorConnection
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object EdgesResponseAdapter : Resolver {

    override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
        var edges: List<*>? = null
        while (true) {
            when (reader.selectName(EdgesResponseAdapter.fieldNames)) {
                0 -> edges = AdapterCatalog.nullable(AdapterCatalog.list(AdapterCatalog.nullable(ValueHolder(
                        AuthorEdgeAdapter, false)))).resolve(reader, customScalarAdapters) as List<*>?
                else -> return AuthorConnection(edges = edges)
            }
        }
    }
    val fieldNames: List<String> = ResponseNames.names("edges")
}
