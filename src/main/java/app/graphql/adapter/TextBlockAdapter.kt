/*
 * Reads a body block holding an optional text_block object, decoded by TextFieldsAdapter, into
 * RecipeBodyTextBlock.
 */
package app.graphql.adapter

import api.model.RecipeBodyTextBlock
import api.model.TextBlock
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object TextBlockAdapter {
  val RESPONSE_NAMES = listOf<String>("text_block")

  /**
   * The reader must already be inside an opened object. A missing or null text_block leaves
   * textBlock null.
   */
  fun readFields(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RecipeBodyTextBlock {
    var text_block: TextBlock? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> text_block = TextFieldsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return RecipeBodyTextBlock(
        textBlock = text_block,
    )
  }
}
