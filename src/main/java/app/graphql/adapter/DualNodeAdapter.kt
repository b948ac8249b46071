package app.graphql.adapter

import api.model.AllCreator
import api.model.AllVideoCategories3
import api.model.Data4
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object DualNodeAdapter : Resolver {
    val RESPONSE_NAMES: List<String> = EmptyNames.names()

    override fun resolve(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters
    ): Data4 {
        var posts: AllVideoCategories3? = null
        var users: AllCreator? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> posts = AdapterCatalog.adapter(
                    ValueHolder(PostItemsAdapter)
                ).resolve(reader, customScalarAdapters)

                1 -> users = AdapterCatalog.adapter(
                    ValueHolder(ItemsAdapter3)
                ).resolve(reader, customScalarAdapters)

                else -> break
            }
        }

        return Data4(posts, users)
    }
}
