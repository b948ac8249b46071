package app.graphql.adapter

import api.model.AllCreator2
import api.model.AllCreatorData
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object CreatorQueryAdapter : Resolver {

    override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
        var all_creator: AllCreator2? = null
        while (true) {
            when (reader.selectName(CreatorQueryAdapter.fieldNames)) {
                0 -> all_creator = AdapterCatalog.nullable(ValueHolder(CreatorListAdapter,
                        false)).resolve(reader, customScalarAdapters) as AllCreator2?
                else -> return AllCreatorData(all_creator = all_creator)
            }
        }
    }
    val fieldNames: List<String> = ResponseNames.names("all_creator")
}
