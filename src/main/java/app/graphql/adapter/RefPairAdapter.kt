package app.graphql.adapter

import api.model.Listings2
import api.model.ListingsConnection

object RefPairAdapter : z1.zza<Listings2> {
    val RESPONSE_NAMES: List<String> = va.zzk.zzz(*arrayOf<String>())

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): Listings2 {
        var title: String? = null
        var type: String? = null
        var listings: ListingsConnection? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> title = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                1 -> type = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                2 -> listings = z1.zzc.zzb(D7.zzg(EdgesListAdapter2, false, 16)).zzz(reader, customScalarAdapters)
                else -> break
            }
        }

        return Listings2(
      title = title,
      type = type,
      listings = listings
    )
    }
}
