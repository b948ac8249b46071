package app.graphql.adapter

import api.model.SectionImageConnection

object ConnectionEdgesAdapter2 : z1.zza<SectionImageConnection> {
    val RESPONSE_NAMES = I2.zzbg.zzl("edges")

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj):
        SectionImageConnection {
        var _edges: List<Any?>? = null
        while (true) {
            val index = reader.zzap(RESPONSE_NAMES)
            when (index) {
                0 -> _edges = z1.zzc.zzb(z1.zzc.zza(z1.zzc.zzb(D7.zzg(NodeRefAdapter, false, 16))))
                    .zzz(reader, customScalarAdapters) as List<Any?>?
                else -> break
            }
        }
        return SectionImageConnection(
            edges = _edges
        )
    }
}
