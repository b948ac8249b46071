package app.graphql.adapter

import api.model.OnSubCategory
import api.model.SubCategoryRef
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import app.model.TypeConditions
import json.writer.JsonReader2

internal object SubCategoryOptionalAdapter : Resolver {
  private val RESPONSE_NAMES = ResponseNames.names("__typename")

  override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): SubCategoryRef {
    var __typename: String? = null
    var onSubCategory: OnSubCategory? = null

    while (reader.selectName(RESPONSE_NAMES) == 0) {
      __typename = AdapterCatalog.string.resolve(reader, customScalarAdapters)
    }
    check(__typename != null) {
        "__typename was not found"
    }
    if (TypeConditions.typeCondition("SubCategory").matches(customScalarAdapters.scalarContext.typename(), __typename, customScalarAdapters.scalarContext)) {
      reader.skipValue()
      onSubCategory = ProductFragmentAdapter.readFragment(reader, customScalarAdapters)
    }
    return SubCategoryRef(
      __typename = __typename,
      onSubCategory = onSubCategory
    )
  }
}
