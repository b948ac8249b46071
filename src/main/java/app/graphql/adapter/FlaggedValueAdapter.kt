package app.graphql.adapter

import api.model.ContentItem
import api.model.Content2

object FlaggedValueAdapter : z1.zza<ContentItem> {
    val RESPONSE_NAMES: List<String> = va.zzk.zzz(*arrayOf<String>())

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): ContentItem {
        var title: String? = null
        var enableLiveCheck: Boolean? = null
        var content: Content2? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> title = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                1 -> enableLiveCheck = z1.zzc.zzf.zzz(reader, customScalarAdapters)
                2 -> content = z1.zzc.zzb(D7.zzg(ContentAdapter, false, 16)).zzz(reader, customScalarAdapters)
                else -> break
            }
        }

        return ContentItem(
      title = title,
      enableLiveCheck = enableLiveCheck,
      content = content
    )
    }
}
