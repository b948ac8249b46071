package app.graphql.adapter

import api.model.Text2
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object NamePairAdapter2 : Resolver {

    override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
        var type: String? = null
        var content: String? = null
        while (true) {
            when (reader.selectName(NamePairAdapter2.fieldNames)) {
                0 -> type = AdapterCatalog.stringAdapter.resolve(reader, customScalarAdapters) as String?
                1 -> content = AdapterCatalog.stringAdapter.resolve(reader, customScalarAdapters) as String?
                else -> return Text2(type = type, content = content)
            }
        }
    }
    val fieldNames: List<String> = util.EmptyNames.of()
}
