package app.graphql.adapter

import api.model.AllDynamicPage2
import api.model.Data5

object AllDynamicPageAdapter : z1.zza<Data5> {
    val RESPONSE_NAMES = I2.zzbg.zzl("all_dynamic_page")

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj):
        Data5 {
            var allDynamicPage: AllDynamicPage2? = null
            while (true) {
                when (reader.zzap(RESPONSE_NAMES)) {
                    0 -> {
                        allDynamicPage = z1.zzc.zzb(D7.zzg(ItemsAdapter4, false, 16))
                            .zzz(reader, customScalarAdapters) as AllDynamicPage2?
                    }
                    else -> break
                }
            }
            return Data5(
                all_dynamic_page = allDynamicPage
            )
        }
}
