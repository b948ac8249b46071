package app.graphql.adapter

import api.model.Body2
import api.model.Content

public object BodyAdapter : z1.zza<Content> {
    public val RESPONSE_NAMES: List<String> = listOf("body")

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): Content {
        var body: List<Body2?>? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> body = z1.zzc.zzb(z1.zzc.zza(z1.zzc.zzb(D7.zzg(BodyTextWrapperAdapter, true, 16)))).zzz(reader, customScalarAdapters)
                else -> break
            }
        }
        return Content(
            body = body,
        )
    }
}
