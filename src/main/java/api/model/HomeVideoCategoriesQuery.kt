/*
 * Defines the HomeVideoCategories GraphQL query. Apollo writes its single url variable through
 * serializeVariables, sends the document, and parses the reply through adapter() into
 * DynamicPageData.
 */
package api.model

import app.graphql.adapter.DynamicPageAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter

data class HomeVideoCategoriesQuery (val url: String) :
    Query<DynamicPageData> {

    override fun name(): String  = "HomeVideoCategories"

    /**
     * Writes the name before the value, as JsonWriter requires; url fills the non-null String!
     * variable $url.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, url)
    }

    /**
     * buffered is false, so DynamicPageAdapter reads fields straight from the response stream
     * rather than from a buffered copy.
     */
    override fun adapter(): ObjectAdapter<DynamicPageData> = ObjectAdapter(DynamicPageAdapter, false)

    /**
     * Fixed operation id; if the server looks operations up by id, it must stay in step with
     * document().
     */
    override fun id() = "eb41908bdf9cf78057d2378f926d31d9bb94424469f8820d5c42a7d29ca47c84"

    /**
     * Each polymorphic block selects __typename so the adapter can pick the carousel video, slide,
     * listings, VideoCategories or Creator branch; Creator thumbnails ask only for url.
     */
    override fun document() =
        "query HomeVideoCategories(\$url: String!) { all_dynamic_page(where: { url: \$url } ) { items { title enable_live_check content { body { __typename ... on BodyBodyCarouselVideoLinks { __typename carousel_video_links { title carousel { __typename ... on BodyBodyCarouselVideoLinksBlockCarouselVideos { __typename videos { background_imageConnection { edges { node { title url } } } description button { href title } sub_head title video_id is_live } } ... on BodyBodyCarouselVideoLinksBlockCarouselSlide { __typename slide { background_imageConnection { edges { node { url title } } } button { href title } sub_head title external_link deeplink } } } } } ... on BodyBodyListings { __typename listings { title type listingsConnection { edges { node { __typename ... on VideoCategories { title playlist_id section_name section_view filter_tag thumbnailConnection { edges { node { title url } } } } ... on Creator { title playlist_id section_view section_name url filter_tag thumbnailConnection { edges { node { url } } } } } } } } } } } } } }"

    override fun rootField(): CompiledField = queryRootField
}
