/*
 * Reads an item with a disclaimer string, a propsConnection object and a shop_link string into
 * Item2. EdgesAdapter2 decodes the propsConnection, and that path leads down through
 * WrapperNodeAdapter and PropsFragmentAdapter to BlockReader.
 */
package app.graphql.adapter

import api.model.Item2
import api.model.PropsConnection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LinkedTextAdapter : ResponseAdapter<Item2> {
  val responseNames = listOf("disclaimer", "propsConnection", "shop_link")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item2 {
    var disclaimer: String? = null
    var edges: PropsConnection? = null
    var getShop: String? = null
    while (true) {
      // The index is the position in responseNames: 0 is disclaimer, 1 is propsConnection and 2 is
      // shop_link. Reordering that list means reordering these branches too.
      val index = reader.selectName(responseNames)
      when (index) {
        0 -> {
          disclaimer = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        }

        1 -> {
          edges = EdgesAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters) as PropsConnection?
        }

        2 -> {
          // The shop_link value lands in getShop and becomes shopLink in the result.
          getShop = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        }

        else -> break
      }
    }
    return Item2(
        disclaimer = disclaimer,
        propsConnection = edges,
        shopLink = getShop
    )
  }
}
