package app.graphql.adapter

import api.model.AuthorFragment
import api.model.AuthorNode

public object AuthorTypeAdapter : z1.zza<AuthorNode> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): AuthorNode {
        var __typename: String? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> __typename = z1.zzc.zza.zzz(reader, customScalarAdapters)
                else -> break
            }
        }
        check(__typename != null) { "__typename was not found" }
        var onAuthor: AuthorFragment? = null
        // The Author fields are read only when the typename matches; the reader is rewound first
        if (X2.zzbc.zzj(
                X2.zzbc.zzaa("Author"),
                customScalarAdapters.zzb.zzbl(),
                __typename,
                customScalarAdapters.zzb,
            )
        ) {
            reader.zzi()
            onAuthor = AuthorFieldsAdapter.readFields(reader, customScalarAdapters)
        }
        return AuthorNode(
            __typename = __typename,
            onAuthor = onAuthor,
        )
    }
}
