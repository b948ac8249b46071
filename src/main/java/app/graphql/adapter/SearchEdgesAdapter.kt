package app.graphql.adapter

import api.model.ListingsConnection2

object SearchEdgesAdapter : z1.zza<ListingsConnection2> {
    val RESPONSE_NAMES = I2.zzbg.zzl("edges")

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj):
        ListingsConnection2 {
            var _edges: List<Any?>? = null

            while (true) {
                when (reader.zzap(RESPONSE_NAMES)) {
                    0 -> {
                        _edges =
                            z1.zzc.zzb(z1.zzc.zza(z1.zzc.zzb(D7.zzg(NodeAdapter3, false, 16))))
                                .zzz(reader, customScalarAdapters) as List<Any?>?
                    }
                    else -> break
                }
            }
            return ListingsConnection2(
                edges = _edges
            )
        }
}
