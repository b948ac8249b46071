package app.graphql.adapter

import api.model.UrlNode

object UrlAdapter : z1.zza<UrlNode> {
    val RESPONSE_NAMES: List<String> = I2.zzbg.zzl("url")

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): UrlNode {
        var url: String? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> url = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                else -> break
            }
        }

        return UrlNode(
      url = url
    )
    }
}
