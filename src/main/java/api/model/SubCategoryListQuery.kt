/*
 * Describes the SubCategoryList GraphQL query. It fetches at most one dynamic page whose url
 * equals the category argument. Through BodyBodyListings listings and their connection edges, it
 * reads the title and category of each SubCategory node. Apollo builds the request from
 * document(), id() and the category variable, then parses the reply with the adapter() object
 * adapter.
 */
package api.model

import app.graphql.adapter.AllDynamicPageAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter

// [ SubCategoryList ]  GraphQL
data class SubCategoryListQuery(
    val category: String,
) : Query<Data5> {
    override fun name() = "SubCategoryList"

    override fun document() =
        "query SubCategoryList(\$category: String!) { all_dynamic_page(where: { url: \$category } , limit: 1) { items { title content { body { __typename ... on BodyBodyListings { listings { __typename listingsConnection { edges { node { __typename ... on SubCategory { title category } } } } } } } } } } }"

    override fun id() = "8488bb94119772c03a35658d4fcb304c551f16eaed29430373501240a509232a"

    override fun adapter() = ObjectAdapter(AllDynamicPageAdapter, false)

    /**
     * Writes the single required $category String! variable; the written name must match the one
     * in document().
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("category")
        StringAdapter.toJson(writer, customScalarAdapters, category)
    }

    override fun rootField(): CompiledField = queryRootField
}
