package app.graphql.adapter

import api.model.Node4
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

internal object NamedTextAdapter : Resolver {
    private val RESPONSE_NAMES = EmptyNames.names()

    override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Node4 {
        var id: String? = null
        var name: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = AdapterCatalog.nullableString.resolve(reader, customScalarAdapters)

                1 -> name = AdapterCatalog.nullableString.resolve(reader, customScalarAdapters)

                else -> break
            }
        }

        return Node4(id, name)
    }
}
