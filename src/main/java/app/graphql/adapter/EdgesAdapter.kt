package app.graphql.adapter

import api.model.ThumbnailConnection
import api.model.ThumbnailEdge

public object EdgesAdapter : z1.zza<ThumbnailConnection> {
    public val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): ThumbnailConnection {
        var edges: List<ThumbnailEdge?>? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> edges = z1.zzc.zzb(z1.zzc.zza(z1.zzc.zzb(D7.zzg(NodeAdapter, false, 16)))).zzz(reader, customScalarAdapters)
                else -> break
            }
        }
        return ThumbnailConnection(
            edges = edges,
        )
    }
}
