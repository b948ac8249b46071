package app.graphql.adapter

import api.model.OnSubCategory2
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

abstract class ContentHeaderAdapter : Resolver {

    companion object {
        fun readFragment(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): OnSubCategory2 {
            var title: String? = null
            var subtitle: String? = null
            while (true) {
                when (reader.selectName(ContentHeaderAdapter.fieldNames)) {
                    0 -> title = app.model.AdapterCatalog.stringAdapter.resolve(reader, customScalarAdapters) as String?
                    1 -> subtitle = app.model.AdapterCatalog.stringAdapter.resolve(reader, customScalarAdapters) as String?
                    else -> return OnSubCategory2(
                        title = title,
                        subtitle = subtitle
                    )
                }
            }
        }
        val fieldNames: List<String> = util.EmptyNames.of()
    }
}
