package app.graphql.adapter

import api.model.AllDynamicPage
import api.model.AllVideo
import api.model.Data2

public object ConnectionAdapter : z1.zza<Data2> {
    public val RESPONSE_NAMES: List<String> = emptyList()

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): Data2 {
        var all_video: AllVideo? = null
        var all_dynamic_page: AllDynamicPage? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> all_video = z1.zzc.zzb(D7.zzg(CountPageAdapter, false, 16)).zzz(reader, customScalarAdapters)
                1 -> all_dynamic_page = z1.zzc.zzb(D7.zzg(ItemsAdapter, false, 16)).zzz(reader, customScalarAdapters)
                else -> break
            }
        }
        return Data2(
            all_video = all_video,
            all_dynamic_page = all_dynamic_page,
        )
    }
}
