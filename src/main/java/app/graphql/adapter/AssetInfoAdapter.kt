/*
 * Builds an Image from a response object by reading its two connection fields, each through its
 * own nested adapter wrapped as a nullable object. Fields may arrive in either order, because each
 * selectName result is matched to a position in RESPONSE_NAMES, and a field that never appears
 * leaves its value null.
 */
package app.graphql.adapter

import api.model.Image
import api.model.ImageConnection1
import api.model.MobileImageConnection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object AssetInfoAdapter : ResponseAdapter<Image> {
  /**
   * Positions here are the branch numbers in fromJson: 0 is imageConnection and 1 is
   * mobile_imageConnection, so reordering this list requires reordering the branches.
   */
  public val RESPONSE_NAMES: List<String> = listOf("imageConnection", "mobile_imageConnection")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Image {
    var imageConnection: ImageConnection1? = null
    var mobileImageConnection: MobileImageConnection? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> imageConnection = ImageConnection1Adapter.obj(false).nullable().fromJson(reader, customScalarAdapters) as ImageConnection1?
        1 -> mobileImageConnection = MobileImageConnectionAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters) as MobileImageConnection?
        else -> break
      }
    }
    return Image(
      imageConnection,
      mobileImageConnection
    )
  }
}
