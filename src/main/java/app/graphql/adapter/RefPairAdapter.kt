/*
 * Reads Listings2 from an object with optional title and type strings and an optional
 * listingsConnection, which EdgesListAdapter2 decodes. CategoryUrlAdapter reaches this adapter for
 * its listings field.
 */
package app.graphql.adapter

import api.model.Listings2
import api.model.ListingsConnection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RefPairAdapter : ResponseAdapter<Listings2> {
    val RESPONSE_NAMES: List<String> = listOf("title", "type", "listingsConnection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Listings2 {
        var title: String? = null
        var type: String? = null
        var listings: ListingsConnection? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The JSON key is listingsConnection while the local is listings. The value is a
                // connection wrapper around edges, not the edges list itself.
                2 -> listings = EdgesListAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Listings2(
      title = title,
      type = type,
      listingsConnection = listings
    )
    }
}
