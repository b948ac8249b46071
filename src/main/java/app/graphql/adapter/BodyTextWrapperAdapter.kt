package app.graphql.adapter

import api.model.Body2
import api.model.OnBodyBodyText

public object BodyTextWrapperAdapter : z1.zza<Body2> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): Body2 {
        var __typename: String? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> __typename = z1.zzc.zza.zzz(reader, customScalarAdapters)
                else -> break
            }
        }
        check(__typename != null) { "__typename was not found" }
        var onBodyBodyText: OnBodyBodyText? = null
        // The body text fields are read only when the typename matches; the reader is rewound first
        if (X2.zzbc.zzj(
                X2.zzbc.zzaa("BodyBodyText"),
                customScalarAdapters.zzb.zzbl(),
                __typename,
                customScalarAdapters.zzb,
            )
        ) {
            reader.zzi()
            onBodyBodyText = ContentReader.read(reader, customScalarAdapters)
        }
        return Body2(
            __typename = __typename,
            onBodyBodyText = onBodyBodyText,
        )
    }
}
