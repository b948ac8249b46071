/*
 * Reads the SubCategory fragment of a node into an OnSubCategory1 in two passes. It first scans
 * for "__typename", then rewinds so that FragmentReader.readFragment parses the same object from
 * its start.
 */
package app.graphql.adapter

import api.model.OnSubCategory1
import fragment.FragmentReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

abstract class CategoryFragmentAdapter: ResponseAdapter<OnSubCategory1> {
    companion object {
        val RESPONSE_NAMES = listOf("__typename")

        fun readFragment(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnSubCategory1 {
            var typename_: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                typename_ = StringAdapter.fromJson(reader, customScalarAdapters) as kotlin.String?
            }
            reader.rewind()
            val typename = FragmentReader.readFragment(reader, customScalarAdapters)
            return OnSubCategory1(
                typename_!!,
                typename
            )
        }
    }
}
