package app.graphql.adapter

import api.model.ContentConnection
import api.model.Edge8
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object CountedListAdapter : Resolver {
    val RESPONSE_NAMES: List<String> = EmptyNames.names()

    override fun resolve(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters
    ): ContentConnection {
        var total: Int? = null
        var categoryList: List<Edge8>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> total = AdapterCatalog.nullableInt.resolve(reader, customScalarAdapters)

                1 -> categoryList = AdapterCatalog.adapter(
                    AdapterCatalog.list(AdapterCatalog.adapter(
                        ValueHolder(CategoryEdgeAdapter)
                    ))
                ).resolve(reader, customScalarAdapters)

                else -> break
            }
        }

        return ContentConnection(total, categoryList)
    }
}
