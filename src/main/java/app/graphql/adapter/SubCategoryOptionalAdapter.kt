/*
 * Uses the same two-step scheme as PostOptionalAdapter: read "__typename" and require it, then, if
 * it satisfies the "SubCategory" type condition, rewind and parse the node with
 * ProductFragmentAdapter into OnSubCategory. Nodes of other types come back with only their type
 * name and onSubCategory null.
 */
package app.graphql.adapter

import api.model.OnSubCategory
import api.model.SubCategoryRef
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

internal object SubCategoryOptionalAdapter : ResponseAdapter<SubCategoryRef> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubCategoryRef {
    var __typename: String? = null
    var onSubCategory: OnSubCategory? = null

    while (reader.selectName(RESPONSE_NAMES) == 0) {
      __typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    check(__typename != null) {
        "__typename was not found"
    }
    // evaluate is true only when __typename is among the listed possible types, here just
    // "SubCategory"; any other name skips the fragment read.
    if (possibleTypes("SubCategory").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // The rewind reads the node again from its first field and relies on the caller's buffered
      // ObjectAdapter.
      reader.rewind()
      onSubCategory = ProductFragmentAdapter.readFragment(reader, customScalarAdapters)
    }
    return SubCategoryRef(
      typename = __typename,
      onSubCategory = onSubCategory
    )
  }
}
