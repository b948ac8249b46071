/*
 * Decodes one creator result into Item6 from three strings, "playlist_id", "title" and "url", and
 * a nullable "thumbnailConnection" object read through EdgeListAdapter2. CreatorListAdapter
 * applies it to each entry of its "items" array.
 */
package app.graphql.adapter

import api.model.Item6
import api.model.ThumbnailConnection4
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable

object ResultAdapter : ResponseAdapter<Item6> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item6 {
        var playlist_id: String? = null
        var title: String? = null
        var url: String? = null
        var thumbnails: ThumbnailConnection4? = null
        while (true) {
            when (reader.selectName(ResultAdapter.fieldNames)) {
                // Indexes 0 to 3 match the order of fieldNames, so inserting a name there means
                // renumbering these branches.
                0 -> playlist_id = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                2 -> url = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                3 -> thumbnails = ObjectAdapter(EdgeListAdapter2, false).nullable().fromJson(reader,
                    customScalarAdapters) as ThumbnailConnection4?
                else -> return Item6(
                    playlistId = playlist_id,
                    title = title,
                    url = url,
                    thumbnailConnection = thumbnails
                )
            }
        }
    }
    val fieldNames: List<String> = listOf("playlist_id", "title", "url", "thumbnailConnection")
}
