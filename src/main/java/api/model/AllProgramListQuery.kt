/*
 * Describes the AllProgramList GraphQL query, which pages through all_video_categories entries
 * marked as programs and reads their thumbnails, playlist id, titles, section fields and the
 * total. Apollo builds the request from document(), id() and the two Int variables, then parses
 * the reply with the adapter() object adapter.
 */
package api.model

import app.graphql.adapter.VideoCategoriesAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

// [ AllProgramList ]  GraphQL
data class AllProgramListQuery(
    val skip: Int,
    val limit: Int,
) : Query<PostDetailsData> {
    override fun name() = "AllProgramList"

    override fun document() =
        "query AllProgramList(\$skip: Int!, \$limit: Int!) { all_video_categories(where: { mark_as_program: true } , skip: \$skip, limit: \$limit) { items { thumbnailConnection { edges { node { url title } } } playlist_id title sub_categories section_view section_name } total } }"

    override fun id() = "3b966480a3897d41eac6c183bf10becb85f156949f77fd49d120b80e049807ab"

    override fun adapter() = ObjectAdapter(VideoCategoriesAdapter, false)

    /**
     * Names must match the $skip and $limit variables in document(). Both are declared Int!, so
     * both are always written. For skip=20 and limit=10, the variables object gets
     * "skip":20,"limit":10.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("skip")
        IntAdapter.toJson(writer, customScalarAdapters, skip)
        writer.name("limit")
        IntAdapter.toJson(writer, customScalarAdapters, limit)
    }

    override fun rootField(): CompiledField = queryRootField
}
