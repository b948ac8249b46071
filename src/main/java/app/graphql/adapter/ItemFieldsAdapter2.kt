package app.graphql.adapter

import api.model.PostDetails
import api.model.SectionImageConnection1

abstract class ItemFieldsAdapter2: z1.zza<PostDetails> {
    companion object {
        val RESPONSE_NAMES = va.zzk.zzz(arrayOf<String>())
        fun readFragment(reader: D1.zzd, customScalarAdapters: z1.zzj): PostDetails {
            var title: String? = null
            var section: String? = null
            var subCategory: String? = null
            var isFree: Boolean? = null
            var description: String? = null
            var yoastHeadJson: String? = null
            var sectionImageConnection: SectionImageConnection1? = null
            while (true) {
                when (reader.zzap(RESPONSE_NAMES)) {
                    0 -> title = z1.zzc.zzd.zzz(reader, customScalarAdapters) as String?
                    1 -> section = z1.zzc.zzd.zzz(reader, customScalarAdapters) as String?
                    2 -> subCategory = z1.zzc.zzd.zzz(reader, customScalarAdapters) as String?
                    3 -> isFree = z1.zzc.zzf.zzz(reader, customScalarAdapters) as Boolean?
                    4 -> description = z1.zzc.zzd.zzz(reader, customScalarAdapters) as String?
                    5 -> yoastHeadJson = z1.zzc.zzd.zzz(reader, customScalarAdapters) as String?
                    6 -> sectionImageConnection = z1.zzc.zzb(D7.zzg(EdgesAdapter4, false, 16))
                        .zzz(reader, customScalarAdapters) as SectionImageConnection1?
                    else -> break
                }
            }
            return PostDetails(
                title,
                section,
                subCategory,
                isFree,
                description,
                yoastHeadJson,
                sectionImageConnection
            )
        }
    }
}
