package app.graphql.adapter

import api.model.LinkNode

object NamePairAdapter : z1.zza<LinkNode> {
    val RESPONSE_NAMES: List<String> = va.zzk.zzz(*arrayOf<String>())

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): LinkNode {
        var url: String? = null
        var title: String? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> url = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                1 -> title = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                else -> break
            }
        }

        return LinkNode(
      url = url,
      title = title
    )
    }
}
