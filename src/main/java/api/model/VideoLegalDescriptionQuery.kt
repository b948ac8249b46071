package api.model

import D1.zze
import D7.zzg
import app.graphql.adapter.DynamicPageQueryAdapter
import app.model.zzj
import app.model.zzr

// [ VideoLegalDescription ]  GraphQL
class VideoLegalDescriptionQuery : zzr {
    /**
     * There are no variables, so any two instances of this exact class compare equal.
     */
    override fun equals(other: Any?) = other?.javaClass == VideoLegalDescriptionQuery::class.java

    override fun hashCode() = VideoLegalDescriptionQuery::class.hashCode()

    override fun name() = "VideoLegalDescription"

    /**
     * The page url is fixed inside the query text, so zza writes no variables.
     */
    override fun zzd() =
        "query VideoLegalDescription { all_dynamic_page(where: { url: \"\\/video-details\" } ) { items { title content { body { __typename ... on BodyBodyText { __typename text { text title } } } } } } }"

    override fun zzc() = "b12783050483df3d248d6a1bb691d4f019494caedba4ee4211f6d28f4411c7b8"

    override fun zzb() = zzg(DynamicPageQueryAdapter, false, 16)

    override fun zza(writer: zze, customScalarAdapters: zzj) {
    }
}
