package app.graphql.adapter

import api.model.Content4
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object BodyAdapter4 : Resolver {

    override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
        var body: List<*>? = null
        while (true) {
            when (reader.selectName(BodyAdapter4.fieldNames)) {
                0 -> body = AdapterCatalog.nullable(AdapterCatalog.list(AdapterCatalog.nullable(ValueHolder(
                        BodyTypenameAdapter, true)))).resolve(reader, customScalarAdapters)
                 as List<*>?
                else -> return Content4(body = body)
            }
        }
    }
    val fieldNames: List<String> = ResponseNames.names("body")
}
