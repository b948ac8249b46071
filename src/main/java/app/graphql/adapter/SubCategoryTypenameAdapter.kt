/*
 * Reads a node into a SubCategoryNode by scanning it for "__typename". If the name matches the
 * "SubCategory" possible type, it rewinds and passes the object to
 * CategoryFragmentAdapter.readFragment, which scans it again and parses the fragment.
 */
package app.graphql.adapter

import api.model.OnSubCategory1
import api.model.SubCategoryNode
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.possibleTypes

object SubCategoryTypenameAdapter : ResponseAdapter<SubCategoryNode> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubCategoryNode {
        var typename_: String? = null
        // Reading continues while selectName returns 0, so the loop ends at the first other
        // result.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename_ = StringAdapter.fromJson(reader, customScalarAdapters) as kotlin.String?
        }
        // Without __typename this throws IllegalStateException, so CategoryFragmentAdapter's `!!`
        // is reached only for objects that carried one.
        check(typename_ != null) {
            "__typename was not found".toString()
        }
        var onSubCategory: OnSubCategory1? = null
        if (possibleTypes("SubCategory").evaluate(customScalarAdapters.adapterContext.variables(), typename_, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            onSubCategory = CategoryFragmentAdapter.readFragment(reader, customScalarAdapters)
        }
        return SubCategoryNode(typename_, onSubCategory)
    }
}
