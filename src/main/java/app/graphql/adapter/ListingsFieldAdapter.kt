package app.graphql.adapter

import api.model.Listings3
import api.model.OnBodyBodyListings2

abstract class ListingsFieldAdapter: z1.zza<OnBodyBodyListings2> {
    companion object {
        val RESPONSE_NAMES = I2.zzbg.zzl("listings")
        fun readFragment(reader: D1.zzd, customScalarAdapters: z1.zzj):
            OnBodyBodyListings2 {
                var listings: Listings3? = null
                while (true) {
                    when (reader.zzap(RESPONSE_NAMES)) {
                        0 -> listings =
                            z1.zzc.zzb(D7.zzg(SearchResultAdapter, false, 16))
                                .zzz(reader, customScalarAdapters) as Listings3?
                        else -> break
                    }
                }
                return OnBodyBodyListings2(
                    listings = listings
                )
            }
    }
}
