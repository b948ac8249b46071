package api.model

import app.graphql.adapter.AllPostAdapter
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.Component
import app.model.ScalarAdapterRegistry
import json.writer.JsonOutput

data class GetPostDetailsQuery(
    val url: String
) : Component {
    override fun name(): String = NAME

    /**
     * Writes only the url variable; the query declares $url as String!, which matches this
     * non-null property.
     */
    override fun render(writer: JsonOutput, customScalarAdapters: ScalarAdapterRegistry) {
        writer.writeName("url")
        AdapterCatalog.stringAdapter.write(writer, customScalarAdapters, url)
    }

    /**
     * Because this is a getter, a new ValueHolder is built on every read.
     */
    override val descriptor: ValueHolder
        get() = ValueHolder(AllPostAdapter, false, 16)

    companion object {
        const val OPERATION_LABEL = "99c462d93dc07760535b565b87ac2d8e1a5a73438af4da8a751b77e1770cc641"
        // Kotlin's \$ escape sends $url to the server literally. The related-articles page is
        // fixed at limit 10 and skip 0.
        const val QUERY = "query GetPostDetails(\$url: String!) { all_post(where: { url: \$url } ) { items { title short_title description free_content authorConnection { edges { node { __typename ... on Author { title designation imageConnection { edges { node { url title } } } } } } } content { __typename ... on PostContentText { __typename text { text } } ... on PostContentImage { __typename image { imageConnection { edges { node { title url } } } mobile_imageConnection { edges { node { title url } } } } } ... on PostContentListings { __typename listings { recipesConnection { edges { node { __typename ... on Recipe { title imageConnection { edges { node { title url } } } body { __typename ... on RecipeBodyTextBlock { text_block { text title } } } } } } } } } ... on PostContentVideo { __typename video { video_id } } } related_articlesConnection(limit: 10, skip: 0) { edges { node { __typename ... on Post { title short_title url category free_content description thumbnailConnection { edges { node { title url } } } } } } } } } }"
        // Must equal the operation name written inside QUERY.
        const val NAME = "GetPostDetails"
    }

    /**
     * label and description are set once per instance, unlike descriptor.
     */
    override val label: String = OPERATION_LABEL

    override val description: String = QUERY

}
