package app.graphql.adapter

import api.model.SubCategoryConnection
import api.model.SubCategoryEdgeNode

object CategoryEdgesAdapter : z1.zza<SubCategoryConnection> {
    val RESPONSE_NAMES = I2.zzbg.zzl("edges")

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj):
        SubCategoryConnection {
        var _edges_: List<SubCategoryEdgeNode?>? = null
        while (true) {
            val index = reader.zzap(RESPONSE_NAMES)
            when (index) {
                0 -> _edges_ =
                    z1.zzc.zzb(z1.zzc.zza(z1.zzc.zzb(D7.zzg(SubCategoryNodeAdapter, false, 16))))
                        .zzz(reader, customScalarAdapters) as List<SubCategoryEdgeNode?>?
                else -> break
            }
        }
        return SubCategoryConnection(
            edges = _edges_
        )
    }
}
