package app.graphql.adapter

import api.model.Node5
import api.model.OnSubCategory2

object SubCategoryNodeAdapter2 : z1.zza<Node5> {
    val RESPONSE_NAMES = I2.zzbg.zzl("__typename")

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj):
        Node5 {
            var typename_: String? = null
            while (true) {
                val index = reader.zzap(RESPONSE_NAMES)
                when (index) {
                    0 -> typename_ = z1.zzc.zza.zzz(reader, customScalarAdapters) as String?
                    1 -> break
                    else -> break
                }
            }
            check(typename_ != null) {
                "__typename was not found"
            }
            var node: OnSubCategory2? = null
            if (X2.zzbc.zzj(X2.zzbc.zzaa("SubCategory"),
                    customScalarAdapters.zzb.zzbl(), typename_, customScalarAdapters.zzb)) {
                reader.zzi()
                node = ContentHeaderAdapter.readFragment(reader, customScalarAdapters)
            }
            return Node5(
                typename = typename_,
                node = node
            )
        }
}
