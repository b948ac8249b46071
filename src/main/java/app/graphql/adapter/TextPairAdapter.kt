package app.graphql.adapter

import api.model.TitleUrlItem

public object TextPairAdapter : z1.zza<TitleUrlItem> {
    public val RESPONSE_NAMES: List<String> = emptyList()

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): TitleUrlItem {
        var title: String? = null
        var url: String? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> title = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                1 -> url = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                else -> break
            }
        }
        return TitleUrlItem(
            title = title,
            url = url,
        )
    }
}
