/*
 * Defines the GraphQL query that fetches one video's disclaimer, its props with their images, and
 * its shop link, together with the text body blocks of the page whose url is /video-details.
 * Apollo takes the operation's identity from name, id and document. It sends videoId through
 * serializeVariables and parses the reply into Data2 through adapter(). Keep the document's field
 * selection in step with the Data2 model tree, or parsed fields will be missing.
 */
package api.model

import app.graphql.adapter.ConnectionAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter

data class GetVideoDetailWithPropsAndDisclaimerQuery(
    val videoId: String
) : Query<Data2> {

	/**
	 * This must match the operation name written inside document().
	 */
	override fun name(): String = "GetVideoDetailWithPropsAndDisclaimer"

	// Writes the query variables
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		// This key must match the $videoId variable declared in document(), or the server cannot
		// bind the argument.
		writer.name("videoId")
		StringAdapter.toJson(writer, customScalarAdapters, videoId)
	}

	// Adapter for the response data
	override fun adapter(): ObjectAdapter<Data2> = ObjectAdapter(ConnectionAdapter, false)

	// Operation id
	override fun id(): String = "2c2d0fcafaaf89401c726c3e47ae2466fe3ee66f3d03b8c389eb3731be8f16b3"

	// Query document
	override fun document(): String = "query GetVideoDetailWithPropsAndDisclaimer(\$videoId: String!) { all_video(where: { video_id: \$videoId } ) { total items { disclaimer propsConnection { edges { node { __typename ... on Props { title imageConnection { edges { node { url title } } } } } } } shop_link } } all_dynamic_page(where: { url: \"\\/video-details\" } ) { items { title content { body { __typename ... on BodyBodyText { __typename text { text } } } } } } }"

	override fun rootField(): CompiledField = queryRootField
}
