package app.graphql.adapter

import api.model.Item12
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

internal object NamedListAdapter : Resolver {
    private val RESPONSE_NAMES = EmptyNames.names()

    override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Item12 {
        var displayName: String? = null
        var playlistPosts: List<Any?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> displayName = AdapterCatalog.nullableString.resolve(reader, customScalarAdapters)

                1 -> playlistPosts = AdapterCatalog.adapter(
                    AdapterCatalog.list(AdapterCatalog.adapter(
                        ValueHolder(ListingAdapter)
                    ))
                ).resolve(reader, customScalarAdapters)

                else -> break
            }
        }

        return Item12(displayName, playlistPosts)
    }
}
