/*
 * Parses one video-category object into Videos from seven listed keys. The background image
 * connection goes through ConnectionEdgesAdapter, the button goes through TitleLinkAdapter, and
 * the rest are nullable strings plus one nullable Boolean. Each JSON key lands in a local by its
 * index and is then passed to Videos by a named argument, so local names need not match the
 * model's.
 */
package app.graphql.adapter

import api.model.BackgroundImageConnection
import api.model.Button2
import api.model.Videos
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable

internal object VideoCategoryAdapter2 : ResponseAdapter<Videos> {
  /**
   * Indices run from 0 to 6 in this order; for example, "is_live" is index 6, feeds the videos
   * local, and becomes isLive.
   */
  private val RESPONSE_NAMES = listOf("background_imageConnection", "description", "button", "sub_head", "title", "video_id", "is_live")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Videos {
    var backgroundImage: BackgroundImageConnection? = null
    var bodyText: String? = null
    var button: Button2? = null
    var headline: String? = null
    var heading: String? = null
    var playlistId: String? = null
    var videos: Boolean? = null

    while (true) {
      // When selectName finds none of these keys before the object ends, it returns -1, which
      // breaks the loop. A key that appears twice keeps its later value.
      when (reader.selectName(RESPONSE_NAMES)) {
            0 -> {
              backgroundImage = ObjectAdapter(ConnectionEdgesAdapter, false).nullable().fromJson(reader, customScalarAdapters)
            }

            1 -> {
              bodyText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            }

            2 -> {
              button = ObjectAdapter(TitleLinkAdapter, false).nullable().fromJson(reader, customScalarAdapters)
            }

            3 -> {
              headline = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            }

            4 -> {
              heading = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            }

            5 -> {
              playlistId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            }

            6 -> {
              videos = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
            }

            else -> break
          }
        }

    // Named arguments tie each local to its model field, for example headline from "sub_head" to
    // subHead and heading from "title" to title.
    return Videos(backgroundImageConnection = backgroundImage, description = bodyText,
        button = button, subHead = headline, title = heading, videoId = playlistId, isLive = videos)
      }
}
