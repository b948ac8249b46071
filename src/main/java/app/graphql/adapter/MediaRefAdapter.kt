package app.graphql.adapter

import api.model.Listings
import api.model.PostListingsContent

public object MediaRefAdapter {
    public val RESPONSE_NAMES: List<String> = emptyList()

    public fun readFields(reader: D1.zzd, customScalarAdapters: z1.zzj): PostListingsContent {
        var __typename: String? = null
        var ImageData: Listings? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> __typename = z1.zzc.zza.zzz(reader, customScalarAdapters)
                1 -> ImageData = z1.zzc.zzb(D7.zzg(ImageDataAdapter, false, 16)).zzz(reader, customScalarAdapters)
                else -> break
            }
        }
        return PostListingsContent(
            __typename = __typename!!,
            listings = ImageData,
        )
    }
}
