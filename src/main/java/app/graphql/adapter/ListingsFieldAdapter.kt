/*
 * Reads the BodyBodyListings fragment of a body element into an OnBodyBodyListings2 by taking only
 * its "listings" object and parsing it with SearchResultAdapter. BodyAdapter3 calls readFragment
 * after rewinding, so the scan starts at the object's first key. "__typename" is not among the
 * keys it stores.
 */
package app.graphql.adapter

import api.model.Listings3
import api.model.OnBodyBodyListings2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

abstract class ListingsFieldAdapter: ResponseAdapter<OnBodyBodyListings2> {
    companion object {
        val RESPONSE_NAMES = listOf("listings")
        fun readFragment(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            OnBodyBodyListings2 {
                var listings: Listings3? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        // A null "listings" value yields null listings.
                        0 -> listings =
                            SearchResultAdapter.obj(false).nullable()
                                .fromJson(reader, customScalarAdapters) as Listings3?
                        else -> break
                    }
                }
                return OnBodyBodyListings2(
                    listings = listings
                )
            }
    }
}
