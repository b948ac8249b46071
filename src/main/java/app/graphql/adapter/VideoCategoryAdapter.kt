package app.graphql.adapter

import api.model.OnVideoCategories
import api.model.ThumbnailConnection2

abstract class VideoCategoryAdapter : z1.zza<OnVideoCategories> {
    companion object {
        val RESPONSE_NAMES: List<String> = va.zzk.zzz(*arrayOf<String>())

        fun readVideoCategory(reader: D1.zzd, customScalarAdapters: z1.zzj): OnVideoCategories {
            var title: String? = null
            var playlistId: String? = null
            var sectionName: String? = null
            var sectionView: Boolean? = null
            var sectionFilter: String? = null
            var thumbnails: ThumbnailConnection2? = null
            while (true) {
                when (reader.zzap(RESPONSE_NAMES)) {
                    0 -> title = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                    1 -> playlistId = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                    2 -> sectionName = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                    3 -> sectionView = z1.zzc.zzf.zzz(reader, customScalarAdapters)
                    4 -> sectionFilter = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                    5 -> thumbnails = z1.zzc.zzb(D7.zzg(VideoEdgesAdapter, false, 16)).zzz(reader, customScalarAdapters)
                    else -> break
                }
            }

            return OnVideoCategories(
          title = title,
          playlistId = playlistId,
          sectionName = sectionName,
          sectionView = sectionView,
          sectionFilter = sectionFilter,
          thumbnails = thumbnails
        )
        }
    }
}
