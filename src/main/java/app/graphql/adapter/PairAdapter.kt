package app.graphql.adapter

import api.model.ThumbnailNode

object PairAdapter : z1.zza<ThumbnailNode> {
    val RESPONSE_NAMES = va.zzk.zzz(arrayOf<String>())

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): ThumbnailNode {
        var first: String? = null
        var last: String? = null

        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> first = z1.zzc.zzd.zzz(reader, customScalarAdapters) as String?
                1 -> last = z1.zzc.zzd.zzz(reader, customScalarAdapters) as String?
                else -> break
            }
        }

        return ThumbnailNode(first, last)
    }
}
