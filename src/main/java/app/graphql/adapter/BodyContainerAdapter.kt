package app.graphql.adapter

import api.model.Content4
import api.model.DynamicPageItem
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object BodyContainerAdapter : Resolver {

    override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
        var type: String? = null
        var content: Content4? = null
        while (true) {
            when (reader.selectName(BodyContainerAdapter.fieldNames)) {
                0 -> type = AdapterCatalog.stringAdapter.resolve(reader, customScalarAdapters) as String?
                1 -> content = AdapterCatalog.nullable(ValueHolder(BodyAdapter4, false)).resolve(reader, customScalarAdapters)
                 as Content4?
                else -> return DynamicPageItem(type = type, content = content)
            }
        }
    }
    val fieldNames: List<String> = util.EmptyNames.of()
}
