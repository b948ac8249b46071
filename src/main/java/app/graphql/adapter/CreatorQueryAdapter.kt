/*
 * Top-level data reader for the creator query. It reads the nullable "all_creator" object through
 * CreatorListAdapter and wraps it in AllCreatorData.
 */
package app.graphql.adapter

import api.model.AllCreator2
import api.model.AllCreatorData
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable

object CreatorQueryAdapter : ResponseAdapter<AllCreatorData> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllCreatorData {
        var all_creator: AllCreator2? = null
        while (true) {
            // The else branch returns as soon as selectName yields no listed index, so allCreator
            // is null when the field is absent or JSON null.
            when (reader.selectName(CreatorQueryAdapter.fieldNames)) {
                0 -> all_creator = ObjectAdapter(CreatorListAdapter, false).nullable().fromJson(reader, customScalarAdapters) as AllCreator2?
                else -> return AllCreatorData(allCreator = all_creator)
            }
        }
    }
    val fieldNames: List<String> = listOf("all_creator")
}
