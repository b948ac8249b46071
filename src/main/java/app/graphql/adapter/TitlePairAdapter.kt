package app.graphql.adapter

import api.model.ListingNode

object TitlePairAdapter : z1.zza<ListingNode> {
    val RESPONSE_NAMES: List<String> = va.zzk.zzz(*arrayOf<String>())

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): ListingNode {
        var title: String? = null
        var subTitle: String? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> title = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                1 -> subTitle = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                else -> break
            }
        }

        return ListingNode(
      title = title,
      subTitle = subTitle
    )
    }
}
