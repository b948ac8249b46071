/*
 * Decodes a Slide object from a carousel slide block. It delegates the background image connection
 * to CarouselEdgesAdapter and the button to TitleSlugAdapter, and reads the remaining four fields
 * as nullable scalars. Every field is optional, so an empty object yields a Slide with all six
 * fields null.
 */
package app.graphql.adapter

import api.model.BackgroundImageConnection1
import api.model.Button1
import api.model.Slide
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CreatorRefAdapter : ResponseAdapter<Slide> {
    val RESPONSE_NAMES: List<String> = listOf("background_imageConnection", "button", "sub_head", "title", "external_link", "deeplink")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Slide {
        var backgroundImages: BackgroundImageConnection1? = null
        var button: Button1? = null
        var subHead: String? = null
        var title: String? = null
        // The locals enableLiveCheck and hasFallback receive the external_link and deeplink keys,
        // both read as booleans, and end up in externalLink and deeplink.
        var enableLiveCheck: Boolean? = null
        var hasFallback: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(false) makes the nested adapter open and close the object itself, and
                // nullable() lets a JSON null skip it and leave the field null.
                0 -> backgroundImages = CarouselEdgesAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                1 -> button = TitleSlugAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                2 -> subHead = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> enableLiveCheck = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> hasFallback = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Slide(
      backgroundImageConnection = backgroundImages,
      button = button,
      subHead = subHead,
      title = title,
      externalLink = enableLiveCheck,
      deeplink = hasFallback
    )
    }
}
