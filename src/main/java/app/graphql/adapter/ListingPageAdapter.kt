package app.graphql.adapter

import api.model.ContentConnection
import api.model.Post2
import api.model.SubCategoryConnection

object ListingPageAdapter : z1.zza<Post2> {
     val RESPONSE_NAMES = va.zzk.zzz(arrayOf<String>())

    override fun zzz(
        reader: D1.zzd,
        customScalarAdapters: z1.zzj,
    ): Post2 {
        var head: String? = null
        var title: String? = null
        var listingConnection: ContentConnection? = null
        var subCategoryConnection: SubCategoryConnection? = null
        while (true) {
            val RESPONSE_NAMES = reader.zzap(RESPONSE_NAMES)
            when (RESPONSE_NAMES) {
                0 -> head = z1.zzc.zzd.zzz(reader, customScalarAdapters) as String?
                1 -> title = z1.zzc.zzd.zzz(reader, customScalarAdapters) as String?
                2 -> listingConnection =
                    z1.zzc.zzb(D7.zzg(CountedListAdapter, false, 16))
                        .zzz(reader, customScalarAdapters) as ContentConnection?
                3 -> subCategoryConnection = z1.zzc.zzb(D7.zzg(CategoryEdgesAdapter, false, 16))
                        .zzz(reader, customScalarAdapters) as SubCategoryConnection?
                else -> break
            }
        }
        return Post2(
            head = head,
            section = title,
            content_connection = listingConnection,
            sub_category_connection = subCategoryConnection
        )
    }
}
