package app.graphql.adapter

import api.model.AllDynamicPage
import api.model.Item

public object ItemsAdapter : z1.zza<AllDynamicPage> {
    public val RESPONSE_NAMES: List<String> = listOf("items")

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): AllDynamicPage {
        var items: List<Item?>? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> items = z1.zzc.zzb(z1.zzc.zza(z1.zzc.zzb(D7.zzg(LinkedPageAdapter, false, 16)))).zzz(reader, customScalarAdapters)
                else -> break
            }
        }
        return AllDynamicPage(
            items = items,
        )
    }
}
