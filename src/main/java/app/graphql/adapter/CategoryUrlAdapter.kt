package app.graphql.adapter

import api.model.Listings2
import api.model.OnBodyBodyListings

abstract class CategoryUrlAdapter : z1.zza<OnBodyBodyListings> {
    companion object {
        val RESPONSE_NAMES: List<String> = va.zzk.zzz(*arrayOf<String>())

        fun readCategoryUrl(reader: D1.zzd, customScalarAdapters: z1.zzj): OnBodyBodyListings {
            var typename_: String? = null
            var listings: Listings2? = null
            while (true) {
                when (reader.zzap(RESPONSE_NAMES)) {
                    0 -> typename_ = z1.zzc.zza.zzz(reader, customScalarAdapters)
                    1 -> listings = z1.zzc.zzb(D7.zzg(RefPairAdapter, false, 16)).zzz(reader, customScalarAdapters)
                    else -> break
                }
            }

            return OnBodyBodyListings(
          typename_ = typename_!!,
          listings = listings
        )
        }
    }
}
