/*
 * Describes the VideoLegalDescription GraphQL query, which reads the title and the BodyBodyText
 * text blocks of the dynamic page at a fixed url. Since there are no variables, instances carry no
 * state. Apollo parses the reply into DynamicPageData2 with the adapter() object adapter.
 */
package api.model

import app.graphql.adapter.DynamicPageQueryAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

// [ VideoLegalDescription ]  GraphQL
class VideoLegalDescriptionQuery : Query<DynamicPageData2> {
    /**
     * The class has no fields and is final, so matching the runtime class makes every instance
     * equal to every other.
     */
    override fun equals(other: Any?) = other?.javaClass == VideoLegalDescriptionQuery::class.java

    /**
     * Returns one hash for every instance, consistent with equals treating all instances as equal.
     */
    override fun hashCode() = VideoLegalDescriptionQuery::class.hashCode()

    override fun name() = "VideoLegalDescription"

    /**
     * The page url is fixed inside the query text, so serializeVariables writes no variables.
     */
    override fun document() =
        "query VideoLegalDescription { all_dynamic_page(where: { url: \"\\/video-details\" } ) { items { title content { body { __typename ... on BodyBodyText { __typename text { text title } } } } } } }"

    override fun id() = "b12783050483df3d248d6a1bb691d4f019494caedba4ee4211f6d28f4411c7b8"

    override fun adapter() = ObjectAdapter(DynamicPageQueryAdapter, false)

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun rootField(): CompiledField = queryRootField
}
