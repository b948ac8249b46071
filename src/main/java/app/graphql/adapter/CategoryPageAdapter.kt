package app.graphql.adapter

import api.model.AllVideoCategories2
import api.model.Item3
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object CategoryPageAdapter : Resolver {
    val RESPONSE_NAMES: List<String> = EmptyNames.names()

    override fun resolve(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters
    ): AllVideoCategories2 {
        var items: List<Item3>? = null
        var count: Int? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> items = AdapterCatalog.adapter(
                    AdapterCatalog.list(AdapterCatalog.adapter(
                        ValueHolder(CategoryDetailsAdapter)
                    ))
                ).resolve(reader, customScalarAdapters)

                1 -> count = AdapterCatalog.nullableInt.resolve(reader, customScalarAdapters)

                else -> break
            }
        }

        return AllVideoCategories2(count, items)
    }
}
