package app.graphql.adapter

import api.model.AllCreator2
import api.model.AllCreatorData
import com.apollographql.apollo3.api.ObjectAdapter as ValueHolder
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader as JsonReader2
import com.apollographql.apollo3.api.nullable

object CreatorQueryAdapter : ResponseAdapter<AllCreatorData> {

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): AllCreatorData {
        var all_creator: AllCreator2? = null
        while (true) {
            when (reader.selectName(CreatorQueryAdapter.fieldNames)) {
                0 -> all_creator = ValueHolder(CreatorListAdapter, false).nullable().fromJson(reader, customScalarAdapters) as AllCreator2?
                else -> return AllCreatorData(allCreator = all_creator)
            }
        }
    }
    val fieldNames: List<String> = listOf("all_creator")
}
