package app.graphql.adapter

import api.model.BackgroundImageConnection
import api.model.Button2
import api.model.Videos
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

internal object VideoCategoryAdapter2 : Resolver {
  private val RESPONSE_NAMES = EmptyNames.names()

  override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Videos {
    var backgroundImage: BackgroundImageConnection? = null
    var bodyText: String? = null
    var button: Button2? = null
    var headline: String? = null
    var heading: String? = null
    var playlistId: String? = null
    var videos: Boolean? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
            0 -> {
              backgroundImage = AdapterCatalog.adapter(ValueHolder(ProfileSettingState)).resolve(reader, customScalarAdapters)
            }

            1 -> {
              bodyText = AdapterCatalog.nullableString.resolve(reader, customScalarAdapters)
            }

            2 -> {
              button = AdapterCatalog.adapter(ValueHolder(TitleLinkAdapter)).resolve(reader, customScalarAdapters)
            }

            3 -> {
              headline = AdapterCatalog.nullableString.resolve(reader, customScalarAdapters)
            }

            4 -> {
              heading = AdapterCatalog.nullableString.resolve(reader, customScalarAdapters)
            }

            5 -> {
              playlistId = AdapterCatalog.nullableString.resolve(reader, customScalarAdapters)
            }

            6 -> {
              videos = AdapterCatalog.nullableBoolean.resolve(reader, customScalarAdapters)
            }

            else -> break
          }
        }

    return Videos(backgroundImage = backgroundImage, bodyText = bodyText,
        button = button, headline = headline, heading = heading, playlistId = playlistId, videos = videos)
      }
}
