package app.graphql.adapter

import api.model.AllVideoCategories2
import api.model.Data3
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object AllVideoCategoriesQueryAdapter : Resolver {
    val RESPONSE_NAMES: List<String> = ResponseNames.names("all_video_categories")

    override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Data3 {
        var allVideoCategories: AllVideoCategories2? = null

        while (reader.selectName(RESPONSE_NAMES) == 0) {
            allVideoCategories = AdapterCatalog.adapter(
                ValueHolder(CategoryPageAdapter)
            ).resolve(reader, customScalarAdapters)
        }

        return Data3(allVideoCategories)
    }
}
