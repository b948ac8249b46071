package app.graphql.adapter

import api.model.Item4
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object PostsAdapter : Resolver {
    val RESPONSE_NAMES: List<String> = ResponseNames.names("posts")

    override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Item4 {
        var results: List<Any?>? = null

        while (reader.selectName(RESPONSE_NAMES) == 0) {
            results = AdapterCatalog.adapter(
                AdapterCatalog.list(AdapterCatalog.adapter(
                    ValueHolder(ListingPageAdapter)
                ))
            ).resolve(reader, customScalarAdapters)
        }

        return Item4(results)
    }
}
