package app.graphql.adapter

import api.model.Edge3
import api.model.Node4
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

internal object NodeDataAdapter : Resolver {
    private val RESPONSE_NAMES = ResponseNames.names("node")

    override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Edge3 {
        var node: Node4? = null

        while (reader.selectName(RESPONSE_NAMES) == 0) {
            node = AdapterCatalog.adapter(
                ValueHolder(NamedTextAdapter)
            ).resolve(reader, customScalarAdapters)
        }

        return Edge3(node)
    }
}
