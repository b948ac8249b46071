package app.graphql.adapter

import api.model.ContentItem
import api.model.ThumbnailConnection1

object CreatorEdgesAdapter : z1.zza<ThumbnailConnection1> {
    val RESPONSE_NAMES: List<String> = I2.zzbg.zzl("edges")

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): ThumbnailConnection1 {
        var edges: List<ContentItem?>? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> edges = z1.zzc.zzb(z1.zzc.zza(z1.zzc.zzb(D7.zzg(ContentAdapter2, false, 16)))).zzz(reader, customScalarAdapters)
                else -> break
            }
        }

        return ThumbnailConnection1(
      edges = edges
    )
    }
}
