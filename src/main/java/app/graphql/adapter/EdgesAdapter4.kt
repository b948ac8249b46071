package app.graphql.adapter

import api.model.Edge6
import api.model.SectionImageConnection1

object EdgesAdapter4 : z1.zza<SectionImageConnection1> {
    val  RESPONSE_NAMES = I2.zzbg.zzl("edges")

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj):
        SectionImageConnection1 {
            var _edges: List<Edge6?>? = null
            while (true) {
                when (reader.zzap(RESPONSE_NAMES)) {
                    0 -> _edges =
                        z1.zzc.zzb(z1.zzc.zza(z1.zzc.zzb(D7.zzg(EdgeNodeAdapter, false, 16))))
                            .zzz(reader, customScalarAdapters) as List<Edge6?>?
                    else -> break
                }
            }
            return SectionImageConnection1(
                edges = _edges
            )
        }
}
