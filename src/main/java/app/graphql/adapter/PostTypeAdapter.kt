package app.graphql.adapter

import api.model.PostFragment
import api.model.PostNode

public object PostTypeAdapter : z1.zza<PostNode> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): PostNode {
        var __typename: String? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> __typename = z1.zzc.zza.zzz(reader, customScalarAdapters)
                else -> break
            }
        }
        check(__typename != null) { "__typename was not found" }
        var onPost: PostFragment? = null
        // The Post fields are read only when the typename matches; the reader is rewound first
        if (X2.zzbc.zzj(
                X2.zzbc.zzaa("Post"),
                customScalarAdapters.zzb.zzbl(),
                __typename,
                customScalarAdapters.zzb,
            )
        ) {
            reader.zzi()
            onPost = PostFieldsAdapter.readFields(reader, customScalarAdapters)
        }
        return PostNode(
            __typename = __typename,
            onPost = onPost,
        )
    }
}
