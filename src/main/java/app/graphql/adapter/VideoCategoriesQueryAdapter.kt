package app.graphql.adapter

import api.model.AllVideoCategories4
import api.model.AllVideoCategoriesData
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object VideoCategoriesQueryAdapter : Resolver {

    override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
        var all_video_categories: AllVideoCategories4? = null
        while (true) {
            when (reader.selectName(VideoCategoriesQueryAdapter.fieldNames)) {
                0 -> all_video_categories = AdapterCatalog.nullable(ValueHolder(
                        ItemsWrapperAdapter, false)).resolve(reader, customScalarAdapters) as AllVideoCategories4?
                else -> return AllVideoCategoriesData(all_video_categories = all_video_categories)
            }
        }
    }
    val fieldNames: List<String> = ResponseNames.names("all_video_categories")
}
