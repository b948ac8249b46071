package app.graphql.adapter

import api.model.OnPost
import api.model.SectionImageConnection

abstract class PostFieldsAdapter2: z1.zza<OnPost> {
    companion object {
        val RESPONSE_NAMES = va.zzk.zzz(arrayOf<String>())
        fun readFragment(
            reader: D1.zzd,
            customScalarAdapters: z1.zzj,
        ): OnPost {
            var title_: String? = null
            var slug: String? = null
            var subCategoryUrl: String? = null
            var isFree: Boolean? = null
            var description: String? = null
            var yoastHeadJson: String? = null
            var sectionImageConnection: SectionImageConnection? = null
            while (true) {
                val RESPONSE_NAMES = reader.zzap(RESPONSE_NAMES)
                when (RESPONSE_NAMES) {
                    0 -> title_ = z1.zzc.zzd.zzz(reader, customScalarAdapters) as String?
                    1 -> slug = z1.zzc.zzd.zzz(reader, customScalarAdapters) as String?
                    2 -> subCategoryUrl = z1.zzc.zzd.zzz(reader, customScalarAdapters) as String?
                    3 -> isFree = z1.zzc.zzf.zzz(reader, customScalarAdapters) as Boolean?
                    4 -> description = z1.zzc.zzd.zzz(reader, customScalarAdapters) as String?
                    5 -> yoastHeadJson = z1.zzc.zzd.zzz(reader, customScalarAdapters) as String?
                    6 -> sectionImageConnection = z1.zzc.zzb(D7.zzg(ConnectionEdgesAdapter2, false, 16))
                        .zzz(reader, customScalarAdapters) as SectionImageConnection?
                    else -> break
                }
            }
            return OnPost(
                title = title_,
                slug = slug,
                sectionSubCategoryId = subCategoryUrl,
                isFree = isFree,
                description = description,
                yoastHeadJson = yoastHeadJson,
                sectionImageConnection = sectionImageConnection
            )
        }
    }
}
