/*
 * Reads one element of a body list into a Body3. It first scans the object for "__typename". If
 * that type is "BodyBodyListings", it rewinds to the object's start and lets
 * ListingsFieldAdapter.readFragment read the same object again for its "listings" field. The
 * rewind needs a buffered object, which BodyListingsAdapter supplies through obj(true).
 */
package app.graphql.adapter

import api.model.Body3
import api.model.OnBodyBodyListings2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.possibleTypes

object BodyAdapter3 : ResponseAdapter<Body3> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Body3 {
        var typename_: String? = null
        while (true) {
            val RESPONSE_NAMES = reader.selectName(RESPONSE_NAMES)
            when (RESPONSE_NAMES) {
                0 -> typename_ = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                1 -> break
                else -> break
            }
        }
        // A body element without __typename stops parsing here with IllegalStateException instead
        // of producing a Body3 with no type.
        check(typename_ != null) {
            "__typename was not found"
        }
        var api_Body_BodyListings: OnBodyBodyListings2? = null
        if (possibleTypes("BodyBodyListings").evaluate(customScalarAdapters.adapterContext.variables(), typename_, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            api_Body_BodyListings = ListingsFieldAdapter.readFragment(reader, customScalarAdapters)
        }
        return Body3(
            typename = typename_,
            onBodyBodyListings = api_Body_BodyListings
        )
    }
}
