/*
 * Decodes a JSON response object into Data6 by reading its single "all_post" field with
 * ItemsResponseAdapter; allPost stays null when that field is absent.
 */
package app.graphql.adapter

import api.model.AllPost
import api.model.Data6
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable

object AllPostAdapter : ResponseAdapter<Data6> {
  private val RESPONSE_NAMES = listOf(
    "all_post"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data6 {
    var allPost: AllPost? = null
    while(true) {
      // Index 0 is "all_post"; any other result from selectName ends the loop, so a repeated field
      // keeps its last value.
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() turns a JSON null into a null allPost without calling the inner adapter.
        0 -> allPost = ObjectAdapter(ItemsResponseAdapter, false).nullable().fromJson(reader,
            customScalarAdapters) as AllPost?
        else -> break
      }
    }

    return Data6(
      allPost = allPost
    )
  }
}
