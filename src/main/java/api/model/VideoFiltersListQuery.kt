/*
 * Describes the VideoFiltersList GraphQL query, which pages through all_filters and reads each
 * filter's title and type plus the total. Apollo builds the request from document(), id() and two
 * Int variables. It then parses the reply into AllFiltersData with the adapter() object adapter.
 */
package api.model

import app.graphql.adapter.FilterQueryAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

// [ VideoFiltersList ]  GraphQL
data class VideoFiltersListQuery(
    val offset: Int,
    val skipItems: Int,
) : Query<AllFiltersData> {
    override fun name() = "VideoFiltersList"

    /**
     * offset is passed as the limit argument and skipItems as the skip argument of all_filters.
     */
    override fun document() =
        "query VideoFiltersList(\$offset: Int!, \$skipItems: Int!) { all_filters(limit: \$offset, skip: \$skipItems) { items { title type } total } }"

    override fun id() = "055fba16b8041ea4e85d7332b69e7dc585132585f28c9fd6d23d40ddce61c5a2"

    override fun adapter() = ObjectAdapter(FilterQueryAdapter, false)

    /**
     * For offset=20 and skipItems=40, this writes "offset":20,"skipItems":40. Both are Int!, so
     * both are always written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("offset")
        IntAdapter.toJson(writer, customScalarAdapters, offset)
        writer.name("skipItems")
        IntAdapter.toJson(writer, customScalarAdapters, skipItems)
    }

    override fun rootField(): CompiledField = queryRootField
}
