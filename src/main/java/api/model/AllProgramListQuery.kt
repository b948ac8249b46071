package api.model

import D1.zze
import D7.zzg
import app.graphql.adapter.VideoCategoriesAdapter
import app.model.zzc
import app.model.zzj
import app.model.zzr

// [ AllProgramList ]  GraphQL
data class AllProgramListQuery(
    val skip: Int,
    val limit: Int,
) : zzr {
    override fun name() = "AllProgramList"

    /**
     * Only categories with mark_as_program true are returned. total allows paging: skip 10 with
     * limit 10 gives the second page.
     */
    override fun zzd() =
        "query AllProgramList(\$skip: Int!, \$limit: Int!) { all_video_categories(where: { mark_as_program: true } , skip: \$skip, limit: \$limit) { items { thumbnailConnection { edges { node { url title } } } playlist_id title sub_categories section_view section_name } total } }"

    override fun zzc() = "3b966480a3897d41eac6c183bf10becb85f156949f77fd49d120b80e049807ab"

    override fun zzb() = zzg(VideoCategoriesAdapter, false, 16)

    override fun zza(writer: zze, customScalarAdapters: zzj) {
        // These keys must match $skip and $limit in the query text.
        writer.zzbc("skip")
        zzc.zzb.zza(writer, customScalarAdapters, skip)
        writer.zzbc("limit")
        zzc.zzb.zza(writer, customScalarAdapters, limit)
    }
}
