/*
 * Reads a RecipeNode in two passes. The first pass scans for __typename. If that name satisfies
 * the Recipe type condition, the reader is rewound and the same object is parsed again as a
 * RecipeFragment by ContentFieldsAdapter. The rewind relies on a reader that supports it, such as
 * the buffered one obj(true) supplies.
 */
package app.graphql.adapter

import api.model.RecipeFragment
import api.model.RecipeNode
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.possibleTypes

public object RecipeNodeAdapter : ResponseAdapter<RecipeNode> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeNode {
    var recipeFragment: RecipeFragment? = null
    // Read with the non-null StringAdapter, so a JSON null __typename fails inside that adapter,
    // while an absent key leaves this null for the check below.
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters) as String?
        else -> break
      }
    }
    // Without __typename no type condition can be evaluated, so parsing stops with an
    // IllegalStateException.
    if (__typename == null) {
      throw IllegalStateException("__typename was not found")
    }
    // For example, __typename "Recipe" satisfies this condition and fills recipeFragment; any
    // other type name leaves it null, and RecipeNode still records the name.
    val condition = possibleTypes("Recipe")
    val adapterContext = customScalarAdapters.adapterContext
    // The fragment is only read when the type condition matches; the reader is rewound first.
    if (condition.evaluate(adapterContext.variables(), __typename, adapterContext, null)) {
      reader.rewind()
      // readFields starts again from the beginning of the object, so fields that appear before or
      // after __typename are both available to it.
      recipeFragment = ContentFieldsAdapter.readFields(reader, customScalarAdapters)
    }
    return RecipeNode(
      __typename,
      recipeFragment
    )
  }
}
