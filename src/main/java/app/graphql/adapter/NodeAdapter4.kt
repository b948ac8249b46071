package app.graphql.adapter

import api.model.Edge10
import api.model.Node6
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object NodeAdapter4 : Resolver {

    override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
        var node: Node6? = null
        while (true) {
            when (reader.selectName(NodeAdapter4.fieldNames)) {
                0 -> node = AdapterCatalog.nullable(ValueHolder(UrlAdapter2, false)).
                        resolve(reader, customScalarAdapters) as Node6?
                else -> return Edge10(node = node)
            }
        }
    }
    val fieldNames: List<String> = ResponseNames.names("node")
}
