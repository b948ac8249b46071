package api.model

import D1.zze
import D7.zzg
import app.graphql.adapter.FilterQueryAdapter
import app.model.zzc
import app.model.zzj
import app.model.zzr

// [ VideoFiltersList ]  GraphQL
data class VideoFiltersListQuery(
    val offset: Int,
    val skipItems: Int,
) : zzr {
    override fun name() = "VideoFiltersList"

    /**
     * offset is sent as limit (page size) and skipItems as skip. For example, offset 20 with
     * skipItems 40 returns filters 41 to 60.
     */
    override fun zzd() =
        "query VideoFiltersList(\$offset: Int!, \$skipItems: Int!) { all_filters(limit: \$offset, skip: \$skipItems) { items { title type } total } }"

    override fun zzc() = "055fba16b8041ea4e85d7332b69e7dc585132585f28c9fd6d23d40ddce61c5a2"

    override fun zzb() = zzg(FilterQueryAdapter, false, 16)

    override fun zza(writer: zze, customScalarAdapters: zzj) {
        // These keys must match $offset and $skipItems in the query text.
        writer.zzbc("offset")
        zzc.zzb.zza(writer, customScalarAdapters, offset)
        writer.zzbc("skipItems")
        zzc.zzb.zza(writer, customScalarAdapters, skipItems)
    }
}
