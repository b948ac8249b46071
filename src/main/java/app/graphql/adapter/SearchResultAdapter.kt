/*
 * Parses the "listings" object into a Listings3 by storing its "__typename" and parsing
 * "listingsConnection" with SearchEdgesAdapter. ListingsFieldAdapter reaches it through
 * obj(false).nullable().
 */
package app.graphql.adapter

import api.model.Listings3
import api.model.ListingsConnection2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SearchResultAdapter : ResponseAdapter<Listings3> {
    val RESPONSE_NAMES = listOf("__typename", "listingsConnection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Listings3 {
        var string: String? = null
        // title holds the parsed connection, not a string.
        var title: ListingsConnection2? = null
        while (true) {
            val RESPONSE_NAMES = reader.selectName(RESPONSE_NAMES)
            when (RESPONSE_NAMES) {
                0 -> string = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                1 -> title = SearchEdgesAdapter.obj(false).nullable()
                    .fromJson(reader, customScalarAdapters) as ListingsConnection2?
                else -> break
            }
        }

        // typename is required: without a "__typename" key, the `!!` throws NullPointerException
        // instead of building Listings3.
        return Listings3(
            typename = string!!,
            listingsConnection = title
        )
    }
}
