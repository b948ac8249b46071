/*
 * Defines the SectionViewPosts GraphQL operation for one section name as an Apollo Query whose
 * result type is Data4. The query text, the variables written by serializeVariables and the
 * adapter that parses the response are used together. This means the variable name and the parsed
 * response shape must stay in step with the document string.
 */
package api.model

import app.graphql.adapter.DualNodeAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter

data class SectionViewPostsQuery(
    val sectionName: String,
) : Query<Data4> {
    /**
     * Must match the operation name declared in the query text returned by document.
     */
    override fun name(): String = "SectionViewPosts"

    override fun toString(): String =
        "SectionViewPostsQuery(sectionName=$sectionName)"

    /**
     * Writes the single variable; the key must equal $sectionName in document, or the query's
     * required String! variable is left unset.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("sectionName")
        StringAdapter.toJson(writer, customScalarAdapters, sectionName)
    }

    /**
     * Response parsing is delegated to DualNodeAdapter, wrapped with buffering turned off.
     */
    override fun adapter(): ObjectAdapter<Data4> = ObjectAdapter(DualNodeAdapter, false)

    override fun id(): String = "e96d65cd3a0a4492fc3686375027fb1dafc71599b0168c04d48625fdfe97370d"

    /**
     * Both all_video_categories and all_creator are filtered by section_view true and the same
     * section name, and each post's contentConnection returns at most 5 edges.
     */
    override fun document(): String =
        "query SectionViewPosts(\$sectionName: String!) { all_video_categories(where: { section_view: true section_name: \$sectionName } ) { items { posts { category title contentConnection(limit: 5) { totalCount edges { node { __typename ... on Post { title url category free_content description short_title section_imageConnection { edges { node { title url } } } } } } } sub_categoryConnection { edges { node { __typename ... on SubCategory { __typename ...SectionSubCategory } } } } } } } all_creator(where: { section_view: true section_name: \$sectionName } ) { items { filter_tag posts { category title contentConnection(limit: 5) { totalCount edges { node { __typename ... on Post { title url category free_content description short_title section_imageConnection { edges { node { title url } } } } } } } sub_categoryConnection { edges { node { __typename ... on SubCategory { __typename ...SectionSubCategory } } } } } } } }  fragment SectionSubCategory on SubCategory { title category }"

    override fun rootField(): CompiledField = queryRootField

}
