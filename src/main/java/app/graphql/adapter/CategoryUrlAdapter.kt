/*
 * Reads one already-opened JSON object into OnBodyBodyListings: the required __typename plus the
 * optional listings object. RefPairAdapter turns listings into Listings2, and that in turn reads a
 * listings connection through EdgesListAdapter2.
 */
package app.graphql.adapter

import api.model.Listings2
import api.model.OnBodyBodyListings
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

abstract class CategoryUrlAdapter : ResponseAdapter<OnBodyBodyListings> {
    companion object {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "listings")

        fun readCategoryUrl(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnBodyBodyListings {
            var typename_: String? = null
            var listings: Listings2? = null
            while (true) {
                // A key repeated in the JSON overwrites the earlier value, since each branch just
                // reassigns its local.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename_ = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> listings = RefPairAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return OnBodyBodyListings(
          typename = typename_!!,
          listings = listings
        )
        }
    }
}
