package app.graphql.adapter

import api.model.CardNode
import api.model.ThumbnailConnection2

object VideoEdgesAdapter : z1.zza<ThumbnailConnection2> {
    val RESPONSE_NAMES: List<String> = I2.zzbg.zzl("edges")

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): ThumbnailConnection2 {
        var edges: List<CardNode?>? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> edges = z1.zzc.zzb(z1.zzc.zza(z1.zzc.zzb(D7.zzg(CardNodeAdapter, false, 16)))).zzz(reader, customScalarAdapters)
                else -> break
            }
        }

        return ThumbnailConnection2(
      edges = edges
    )
    }
}
