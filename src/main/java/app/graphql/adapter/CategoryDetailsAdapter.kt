package app.graphql.adapter

import api.model.Item3
import api.model.ThumbnailEdges
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object CategoryDetailsAdapter : Resolver {
    val RESPONSE_NAMES: List<String> = EmptyNames.names()

    override fun resolve(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters
    ): Item3 {
        var edges: ThumbnailEdges? = null
        var id: String? = null
        var name: String? = null
        var subCategories: List<String?>? = null
        var videos: Boolean? = null
        var googleauth: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> edges = AdapterCatalog.adapter(
                    ValueHolder(EdgesAdapter3)
                ).resolve(reader, customScalarAdapters)

                1 -> id = AdapterCatalog.nullableString.resolve(reader, customScalarAdapters)

                2 -> name = AdapterCatalog.nullableString.resolve(reader, customScalarAdapters)

                3 -> subCategories = AdapterCatalog.adapter(
                    AdapterCatalog.list(AdapterCatalog.nullableString)
                ).resolve(reader, customScalarAdapters)

                4 -> videos = AdapterCatalog.nullableBoolean.resolve(reader, customScalarAdapters)

                5 -> googleauth = AdapterCatalog.nullableString.resolve(reader, customScalarAdapters)

                else -> break
            }
        }

        return Item3(edges, id, name, subCategories, videos, googleauth)
    }
}
