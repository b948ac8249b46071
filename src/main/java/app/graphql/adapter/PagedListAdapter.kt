package app.graphql.adapter

import api.model.ContentConnection1
import api.model.Edge32
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object PagedListAdapter : Resolver {
    val RESPONSE_NAMES: List<String> = EmptyNames.names()

    override fun resolve(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters
    ): ContentConnection1 {
        var total: Int? = null
        var videos: List<Edge32>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> total = AdapterCatalog.nullableInt.resolve(reader, customScalarAdapters)

                1 -> videos = AdapterCatalog.adapter(
                    AdapterCatalog.list(AdapterCatalog.adapter(
                        ValueHolder(PostNodeAdapter)
                    ))
                ).resolve(reader, customScalarAdapters)

                else -> break
            }
        }

        return ContentConnection1(total, videos)
    }
}
