package app.graphql.adapter

import api.model.AllCreator
import api.model.Item12
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object ItemsAdapter3 : Resolver {
    val RESPONSE_NAMES: List<String> = ResponseNames.names("items")

    override fun resolve(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters
    ): AllCreator {
        var users: List<Item12>? = null

        while (reader.selectName(RESPONSE_NAMES) == 0) {
            users = AdapterCatalog.adapter(
                AdapterCatalog.list(AdapterCatalog.adapter(
                    ValueHolder(NamedListAdapter)
                ))
            ).resolve(reader, customScalarAdapters)
        }

        return AllCreator(users)
    }
}
