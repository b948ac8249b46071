package api.model

import D1.zze
import D7.zzg
import app.graphql.adapter.ConnectionAdapter
import app.model.zzc
import app.model.zzj
import app.model.zzr

/**
 * videoId filters all_video by video_id; all_dynamic_page uses a fixed url, not this value.
 */
data class GetVideoDetailWithPropsAndDisclaimerQuery(
    val videoId: String
) : zzr {

	/**
	 * Must equal the operation name declared in the query document below.
	 */
	override fun name(): String = "GetVideoDetailWithPropsAndDisclaimer"

	// Writes the query variables
	override fun zza(writer: zze, customScalarAdapters: zzj) {
		// Key must match the $videoId variable that the query document declares.
		writer.zzbc("videoId")
		// videoId is non-null, matching the String! type of the variable.
		zzc.zza.zza(writer, customScalarAdapters, videoId)
	}

	// Adapter for the response data
	override fun zzb(): zzg = zzg(ConnectionAdapter, false, 16)

	// Operation id
	override fun zzc(): String = "2c2d0fcafaaf89401c726c3e47ae2466fe3ee66f3d03b8c389eb3731be8f16b3"

	// Query document
	override fun zzd(): String = "query GetVideoDetailWithPropsAndDisclaimer(\$videoId: String!) { all_video(where: { video_id: \$videoId } ) { total items { disclaimer propsConnection { edges { node { __typename ... on Props { title imageConnection { edges { node { url title } } } } } } } shop_link } } all_dynamic_page(where: { url: \"\\/video-details\" } ) { items { title content { body { __typename ... on BodyBodyText { __typename text { text } } } } } } }"
}
