package app.graphql.adapter

import api.model.ListingEdge
import api.model.ListingNode

object NodeFieldAdapter : z1.zza<ListingEdge> {
    val RESPONSE_NAMES: List<String> = I2.zzbg.zzl("node")

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): ListingEdge {
        var node: ListingNode? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> node = z1.zzc.zzb(D7.zzg(TitlePairAdapter, false, 16)).zzz(reader, customScalarAdapters)
                else -> break
            }
        }

        return ListingEdge(
      node = node
    )
    }
}
