package app.graphql.adapter

import api.model.ContentConnection1
import api.model.Post1
import api.model.SubCategoryConnection1

object ListingAdapter : z1.zza<Post1> {
    val RESPONSE_NAMES = va.zzk.zzz(arrayOf<String>())

    override fun zzz(
        reader: D1.zzd, customScalarAdapters: z1.zzj,
    ): Post1 {
        var head: String? = null
        var section: String? = null
        var contentFeed: ContentConnection1? = null
        var sub: SubCategoryConnection1? = null

        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
               0 -> head = z1.zzc.zzd.zzz(reader, customScalarAdapters) as String?
               1 -> section = z1.zzc.zzd.zzz(reader, customScalarAdapters) as String?
               2 -> contentFeed = z1.zzc.zzb(D7.zzg(PagedListAdapter, false, 16))
                   .zzz(reader, customScalarAdapters) as ContentConnection1?
               3 -> sub = z1.zzc.zzb(D7.zzg(ItemEdgesAdapter, false, 16))
                   .zzz(reader, customScalarAdapters) as SubCategoryConnection1?
               else -> break
           }
        }

        return Post1(
            head = head,
            section = section,
            content_connection = contentFeed,
            sub_category_connection = sub
        )
    }
}
