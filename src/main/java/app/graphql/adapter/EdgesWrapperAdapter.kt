package app.graphql.adapter

import api.model.RelatedArticleEdge
import api.model.RelatedArticlesConnection

public object EdgesWrapperAdapter : z1.zza<RelatedArticlesConnection> {
    public val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): RelatedArticlesConnection {
        var edges: List<RelatedArticleEdge?>? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> edges = z1.zzc.zzb(z1.zzc.zza(z1.zzc.zzb(D7.zzg(NodeBatchAdapter, false, 16)))).zzz(reader, customScalarAdapters)
                else -> break
            }
        }
        return RelatedArticlesConnection(
            edges = edges,
        )
    }
}
