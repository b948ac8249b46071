package app.graphql.adapter

import api.model.TextValue

public object TextBodyAdapter : z1.zza<TextValue> {
    public val RESPONSE_NAMES: List<String> = listOf("text")

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): TextValue {
        var text: String? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> text = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                else -> break
            }
        }
        return TextValue(
            text = text,
        )
    }
}
