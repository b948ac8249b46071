package app.graphql.adapter

import api.model.AllVideoCategories3
import api.model.Item4
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object PostItemsAdapter : Resolver {
    val RESPONSE_NAMES: List<String> = ResponseNames.names("items")

    override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): AllVideoCategories3 {
        var items: List<Item4>? = null

        while (reader.selectName(RESPONSE_NAMES) == 0) {
            items = AdapterCatalog.adapter(
                AdapterCatalog.list(AdapterCatalog.adapter(
                    ValueHolder(PostsAdapter)
                ))
            ).resolve(reader, customScalarAdapters)
        }

        return AllVideoCategories3(items)
    }
}
