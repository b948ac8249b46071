/*
 * Describes the AllVideoCategories GraphQL query, which looks up categories by playlist id and
 * reads only their enable_days_view flag. Apollo builds the request from document(), id() and the
 * one serialized variable. It then parses the reply into AllVideoCategoriesData with the adapter()
 * object adapter.
 */
package api.model

import app.graphql.adapter.VideoCategoriesQueryAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter

// [ AllVideoCategories ]  GraphQL
data class AllVideoCategoriesQuery(
    val playlistId: String,
) : Query<AllVideoCategoriesData> {
    override fun name() = "AllVideoCategories"

    /**
     * Prints the GraphQL variable name playlist_id rather than the Kotlin property name.
     */
    override fun toString() = "AllVideoCategoriesQuery(playlist_id=$playlistId)"

    override fun document() =
        "query AllVideoCategories(\$playlist_id: String!) { all_video_categories(where: { playlist_id: \$playlist_id } ) { items { enable_days_view } } }"

    override fun id() = "0da5b70a940ade5e851d7b9e05eee5b374874512e119f8de5324fd3ad4f0207e"

    override fun adapter() = ObjectAdapter(VideoCategoriesQueryAdapter, false)

    /**
     * Writes playlistId under playlist_id, matching the required $playlist_id String! variable in
     * document().
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("playlist_id")
        StringAdapter.toJson(writer, customScalarAdapters, playlistId)
    }

    override fun rootField(): CompiledField = queryRootField
}
