package app.graphql.adapter

import api.model.AuthorFragment
import api.model.ImageConnection

public object AuthorFieldsAdapter {
    public val RESPONSE_NAMES: List<String> = emptyList()

    public fun readFields(reader: D1.zzd, customScalarAdapters: z1.zzj): AuthorFragment {
        var name: String? = null
        var quote_title: String? = null
        var image_connection: ImageConnection? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> name = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                1 -> quote_title = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                2 -> image_connection = z1.zzc.zzb(D7.zzg(ThumbnailAdapter, false, 16)).zzz(reader, customScalarAdapters)
                else -> break
            }
        }
        return AuthorFragment(
            name = name,
            quote_title = quote_title,
            image_connection = image_connection,
        )
    }
}
