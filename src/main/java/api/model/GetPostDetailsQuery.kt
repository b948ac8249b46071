/*
 * Describes the GetPostDetails GraphQL query for Apollo. It carries the single url variable and
 * takes its name, id and query text from the companion constants. It hands response reading to an
 * ObjectAdapter around AllPostAdapter, which yields Data6. serializeVariables writes the url, and
 * id or document identify the operation. The query asks for all_post items whose url matches, with
 * their authors, content blocks chosen by type, and related articles.
 */
package api.model

import app.graphql.adapter.AllPostAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter

data class GetPostDetailsQuery(
    val url: String
) : Query<Data6> {
    override fun name(): String = NAME

    /**
     * Writes the url under the name url, which the query text declares as a non-null String. The
     * name must come before its value, so these two calls stay in this order.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, url)
    }

    /**
     * A new ObjectAdapter is built on every call.
     */
    override fun adapter(): ObjectAdapter<Data6> = ObjectAdapter(AllPostAdapter, false)

    companion object {
        const val OPERATION_LABEL = "99c462d93dc07760535b565b87ac2d8e1a5a73438af4da8a751b77e1770cc641"
        // The related articles are fetched with limit 10 and skip 0, so at most the first ten come
        // back.
        const val QUERY = "query GetPostDetails(\$url: String!) { all_post(where: { url: \$url } ) { items { title short_title description free_content authorConnection { edges { node { __typename ... on Author { title designation imageConnection { edges { node { url title } } } } } } } content { __typename ... on PostContentText { __typename text { text } } ... on PostContentImage { __typename image { imageConnection { edges { node { title url } } } mobile_imageConnection { edges { node { title url } } } } } ... on PostContentListings { __typename listings { recipesConnection { edges { node { __typename ... on Recipe { title imageConnection { edges { node { title url } } } body { __typename ... on RecipeBodyTextBlock { text_block { text title } } } } } } } } } ... on PostContentVideo { __typename video { video_id } } } related_articlesConnection(limit: 10, skip: 0) { edges { node { __typename ... on Post { title short_title url category free_content description thumbnailConnection { edges { node { title url } } } } } } } } } }"
        const val NAME = "GetPostDetails"
    }

    /**
     * id and document return the companion's constants.
     */
    override fun id(): String = OPERATION_LABEL

    override fun document(): String = QUERY

    override fun rootField(): CompiledField = queryRootField

}
