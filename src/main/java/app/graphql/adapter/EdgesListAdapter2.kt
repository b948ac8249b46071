package app.graphql.adapter

import api.model.ListingsConnection
import api.model.ProfileNode

object EdgesListAdapter2 : z1.zza<ListingsConnection> {
    val RESPONSE_NAMES: List<String> = I2.zzbg.zzl("edges")

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): ListingsConnection {
        var edges: List<ProfileNode?>? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> edges = z1.zzc.zzb(z1.zzc.zza(z1.zzc.zzb(D7.zzg(ProfileNodeAdapter, false, 16)))).zzz(reader, customScalarAdapters)
                else -> break
            }
        }

        return ListingsConnection(
      edges = edges
    )
    }
}
