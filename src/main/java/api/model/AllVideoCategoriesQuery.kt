package api.model

import D1.zze
import D7.zzg
import app.graphql.adapter.VideoCategoriesQueryAdapter
import app.model.zzc
import app.model.zzj
import app.model.zzr

// [ AllVideoCategories ]  GraphQL
data class AllVideoCategoriesQuery(
    val playlistId: String,
) : zzr {
    override fun name() = "AllVideoCategories"

    /**
     * Overrides the data class toString to show the GraphQL name playlist_id.
     */
    override fun toString() = "AllVideoCategoriesQuery(playlist_id=$playlistId)"

    override fun zzd() =
        "query AllVideoCategories(\$playlist_id: String!) { all_video_categories(where: { playlist_id: \$playlist_id } ) { items { enable_days_view } } }"

    override fun zzc() = "0da5b70a940ade5e851d7b9e05eee5b374874512e119f8de5324fd3ad4f0207e"

    override fun zzb() = zzg(VideoCategoriesQueryAdapter, false, 16)

    override fun zza(writer: zze, customScalarAdapters: zzj) {
        // The key is snake_case playlist_id, matching the query variable rather than the Kotlin
        // property.
        writer.zzbc("playlist_id")
        zzc.zza.zza(writer, customScalarAdapters, playlistId)
    }
}
