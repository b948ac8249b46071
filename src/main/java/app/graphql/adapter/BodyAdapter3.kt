package app.graphql.adapter

import api.model.Body3
import api.model.OnBodyBodyListings2

object BodyAdapter3 : z1.zza<Body3> {
    val RESPONSE_NAMES = I2.zzbg.zzl("__typename")

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): Body3 {
        var typename_: String? = null
        while (true) {
            val RESPONSE_NAMES = reader.zzap(RESPONSE_NAMES)
            when (RESPONSE_NAMES) {
                0 -> typename_ = z1.zzc.zza.zzz(reader, customScalarAdapters) as String?
                1 -> break
                else -> break
            }
        }
        check(typename_ != null) {
            "__typename was not found"
        }
        var api_Body_BodyListings: OnBodyBodyListings2? = null
        if (X2.zzbc.zzj(X2.zzbc.zzaa("BodyBodyListings"),
                customScalarAdapters.zzb.zzbl(), typename_, customScalarAdapters.zzb)) {
            reader.zzi()
            api_Body_BodyListings = ListingsFieldAdapter.readFragment(reader, customScalarAdapters)
        }
        return Body3(
            typename = typename_,
            body_BodyListings = api_Body_BodyListings
        )
    }
}
