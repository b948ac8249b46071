/*
 * Reads the creator section into AllCreator from its "items" array, with each element object
 * parsed by NamedListAdapter. A missing array leaves users null, while an empty array yields an
 * empty list.
 */
package app.graphql.adapter

import api.model.AllCreator
import api.model.Item12
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object ItemsAdapter3 : ResponseAdapter<AllCreator> {
    val RESPONSE_NAMES: List<String> = listOf("items")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AllCreator {
        var users: List<Item12?>? = null

        while (reader.selectName(RESPONSE_NAMES) == 0) {
            users = ObjectAdapter(NamedListAdapter, false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        }

        return AllCreator(users)
    }
}
