package app.graphql.adapter

import api.model.SubCategoryConnection1
import api.model.SubCategoryEdgeNode1

object ItemEdgesAdapter : z1.zza<SubCategoryConnection1> {
    val RESPONSE_NAMES = I2.zzbg.zzl("edges")

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj):
        SubCategoryConnection1 {
        var _edges: List<SubCategoryEdgeNode1?>? = null
        while (true) {
            val r = reader.zzap(RESPONSE_NAMES)
            when (r) {
                0 -> _edges =
                    z1.zzc.zzb(z1.zzc.zza(z1.zzc.zzb(D7.zzg(PostEdgeAdapter, false, 16))))
                        .zzz(reader, customScalarAdapters) as List<SubCategoryEdgeNode1?>?
                else -> break
            }
        }
        return SubCategoryConnection1(
            edges = _edges
        )
    }
}
