package app.graphql.adapter

import api.model.TextBlock

public object TextFieldsAdapter : z1.zza<TextBlock> {
    public val RESPONSE_NAMES: List<String> = emptyList()

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): TextBlock {
        var text: String? = null
        var caption: String? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> text = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                1 -> caption = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                else -> break
            }
        }
        return TextBlock(
            text = text,
            caption = caption,
        )
    }
}
