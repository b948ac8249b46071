package app.graphql.adapter

import api.model.PostTextContent
import api.model.TextValue

public object ItemFieldsAdapter {
    public val RESPONSE_NAMES: List<String> = emptyList()

    public fun readFields(reader: D1.zzd, customScalarAdapters: z1.zzj): PostTextContent {
        var __typename: String? = null
        var TextBody: TextValue? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> __typename = z1.zzc.zza.zzz(reader, customScalarAdapters)
                1 -> TextBody = z1.zzc.zzb(D7.zzg(TextBodyAdapter, false, 16)).zzz(reader, customScalarAdapters)
                else -> break
            }
        }
        return PostTextContent(
            __typename = __typename!!,
            textBody = TextBody,
        )
    }
}
