/*
 * Parses one category item object into Item3. Each of six listed JSON keys is matched by its index
 * in RESPONSE_NAMES and decoded into a local. The nested thumbnail connection is delegated to
 * EdgesAdapter3, and the rest are read as nullable scalars or a list of nullable strings. Keys
 * absent from the JSON leave their local null.
 */
package app.graphql.adapter

import api.model.Item3
import api.model.ThumbnailEdges
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object CategoryDetailsAdapter : ResponseAdapter<Item3> {
    /**
     * The order of these names fixes the index each when-branch tests, so inserting or reordering
     * an entry shifts every branch after it; for example "sub_categories" is index 3 and fills
     * subCategories.
     */
    val RESPONSE_NAMES: List<String> = listOf("thumbnailConnection", "playlist_id", "title", "sub_categories", "section_view", "section_name")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Item3 {
        var edges: ThumbnailEdges? = null
        var id: String? = null
        var name: String? = null
        var subCategories: List<String?>? = null
        var videos: Boolean? = null
        var googleauth: String? = null

        while (true) {
            // selectName skips keys not in the list and returns -1 at the end of the object, which
            // falls to else and breaks the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> edges = ObjectAdapter(EdgesAdapter3, false).nullable().fromJson(reader, customScalarAdapters)

                1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                3 -> subCategories = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)

                4 -> videos = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

                5 -> googleauth = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return Item3(edges, id, name, subCategories, videos, googleauth)
    }
}
