package app.graphql.adapter

import api.model.Edge3
import api.model.ThumbnailEdges
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object EdgesAdapter3 : Resolver {
    val RESPONSE_NAMES: List<String> = ResponseNames.names("edges")

    override fun resolve(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters
    ): ThumbnailEdges {
        var edges: List<Edge3>? = null

        while (reader.selectName(RESPONSE_NAMES) == 0) {
            edges = AdapterCatalog.adapter(
                AdapterCatalog.list(AdapterCatalog.adapter(
                    ValueHolder(NodeDataAdapter)
                ))
            ).resolve(reader, customScalarAdapters)
        }

        return ThumbnailEdges(edges)
    }
}
