package app.graphql.adapter

import api.model.Image
import api.model.PostImageContent

public object AssetRefAdapter {
    public val RESPONSE_NAMES: List<String> = emptyList()

    public fun readFields(reader: D1.zzd, customScalarAdapters: z1.zzj): PostImageContent {
        var __typename: String? = null
        var Image: Image? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> __typename = z1.zzc.zza.zzz(reader, customScalarAdapters)
                1 -> Image = z1.zzc.zzb(D7.zzg(AssetInfoAdapter, false, 16)).zzz(reader, customScalarAdapters)
                else -> break
            }
        }
        return PostImageContent(
            __typename = __typename!!,
            assetInfo = Image,
        )
    }
}
