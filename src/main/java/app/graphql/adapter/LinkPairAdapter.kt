package app.graphql.adapter

import api.model.TitledLinkNode

object LinkPairAdapter : z1.zza<TitledLinkNode> {
    val RESPONSE_NAMES: List<String> = va.zzk.zzz(*arrayOf<String>())

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): TitledLinkNode {
        var title: String? = null
        var url: String? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> title = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                1 -> url = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                else -> break
            }
        }

        return TitledLinkNode(
      title = title,
      url = url
    )
    }
}
