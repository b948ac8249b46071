package app.graphql.adapter

import api.model.Body3
import api.model.Content3

object BodyListingsAdapter : z1.zza<Content3> {
        val RESPONSE_NAMES = I2.zzbg.zzl("body")

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj):
        Content3 {
            var body_: List<Body3?>? = null
            while (true) {
                when (reader.zzap(RESPONSE_NAMES)) {
                    0 -> body_ =
                        z1.zzc.zzb(z1.zzc.zza(z1.zzc.zzb(D7.zzg(BodyAdapter3, true, 16))))
                            .zzz(reader, customScalarAdapters) as List<Body3?>?
                    else -> break
                }
            }
            return Content3(
                body = body_
            )
        }
}
