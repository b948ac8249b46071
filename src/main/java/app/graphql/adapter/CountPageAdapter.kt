package app.graphql.adapter

import api.model.AllVideo
import api.model.Item1

public object CountPageAdapter : z1.zza<AllVideo> {
    public val RESPONSE_NAMES: List<String> = emptyList()

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): AllVideo {
        var count: Int? = null
        var items: List<Item1?>? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> count = z1.zzc.zze.zzz(reader, customScalarAdapters)
                1 -> items = z1.zzc.zzb(z1.zzc.zza(z1.zzc.zzb(D7.zzg(LinkedTextAdapter, false, 16)))).zzz(reader, customScalarAdapters)
                else -> break
            }
        }
        return AllVideo(
            count = count,
            items = items,
        )
    }
}
