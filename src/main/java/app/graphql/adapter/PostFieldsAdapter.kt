package app.graphql.adapter

import api.model.PostFragment
import api.model.ThumbnailConnection

public object PostFieldsAdapter {
    public val RESPONSE_NAMES: List<String> = emptyList()

    public fun readFields(reader: D1.zzd, customScalarAdapters: z1.zzj): PostFragment {
        var title: String? = null
        var short_title: String? = null
        var id: String? = null
        var category: String? = null
        var happy: Boolean? = null
        var body: String? = null
        var thumbnail_connection: ThumbnailConnection? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> title = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                1 -> short_title = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                2 -> id = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                3 -> category = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                4 -> happy = z1.zzc.zzf.zzz(reader, customScalarAdapters)
                5 -> body = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                6 -> thumbnail_connection = z1.zzc.zzb(D7.zzg(EdgesAdapter, false, 16)).zzz(reader, customScalarAdapters)
                else -> break
            }
        }
        return PostFragment(
            title = title,
            short_title = short_title,
            url = id,
            category = category,
            isHappy = happy,
            body = body,
            thumbnail_connection = thumbnail_connection,
        )
    }
}
