package app.graphql.adapter

import api.model.Edge9
import api.model.Node5

object NodeAdapter3 : z1.zza<Edge9> {
    val RESPONSE_NAMES = I2.zzbg.zzl("node")

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj):
        Edge9 {
            var node: Node5? = null
            while (true) {
                val node1 = reader.zzap(RESPONSE_NAMES)
                when (node1) {
                    0 -> {
                        node =
                            z1.zzc.zzb(D7.zzg(SubCategoryNodeAdapter2, true, 16))
                                .zzz(reader, customScalarAdapters) as Node5?
                    }
                    else -> break
                }
            }
            return Edge9(
                node = node
            )
        }
}
