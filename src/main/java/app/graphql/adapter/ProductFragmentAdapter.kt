/*
 * Reads the SubCategory fragment into an OnSubCategory using the same two passes as
 * CategoryFragmentAdapter. It scans for "__typename", rewinds, and then lets
 * FragmentReader.readFragment parse the object from its start.
 */
package app.graphql.adapter

import api.model.OnSubCategory
import fragment.FragmentReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

abstract class ProductFragmentAdapter: ResponseAdapter<OnSubCategory> {
    companion object {
        val RESPONSE_NAMES = listOf("__typename")

        fun readFragment(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnSubCategory {
            var typename_: String? = null
            // The loop keeps reading while selectName returns 0 and stops on any other result.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                typename_ = StringAdapter.fromJson(reader, customScalarAdapters) as kotlin.String?
            }
            reader.rewind()
            val typename = FragmentReader.readFragment(reader, customScalarAdapters)
            // The `!!` throws NullPointerException when the object had no __typename.
            return OnSubCategory(
                typename_!!,
                typename
            )
        }
    }
}
