package app.graphql.adapter

import api.model.AllDynamicPage2
import api.model.Item5

object ItemsAdapter4 : z1.zza<AllDynamicPage2> {
    val RESPONSE_NAMES = I2.zzbg.zzl("items")

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): AllDynamicPage2 {
        var items_: List<Item5?>? = null
        while (true) {
            val RESPONSE_NAMES = reader.zzap(RESPONSE_NAMES)
            when (RESPONSE_NAMES) {
                0 -> items_ = z1.zzc.zzb(z1.zzc.zza(z1.zzc.zzb(D7.zzg(ListingsItemAdapter, false, 16))))
                    .zzz(reader, customScalarAdapters) as List<Item5?>?
                else -> break
            }
        }
        return AllDynamicPage2(
            items = items_
        )
    }
}
