package app.graphql.adapter

import api.model.OnCreator
import api.model.ThumbnailConnection1

abstract class CreatorAdapter : z1.zza<OnCreator> {
    companion object {
        val RESPONSE_NAMES: List<String> = va.zzk.zzz(*arrayOf<String>())

        fun readCreator(reader: D1.zzd, customScalarAdapters: z1.zzj): OnCreator {
            var title: String? = null
            var playlistId: String? = null
            var sectionView: Boolean? = null
            var sectionName: String? = null
            var sectionFilter: String? = null
            var ensurePlaylistUrn: String? = null
            var thumbnails: ThumbnailConnection1? = null
            while (true) {
                when (reader.zzap(RESPONSE_NAMES)) {
                    0 -> title = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                    1 -> playlistId = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                    2 -> sectionView = z1.zzc.zzf.zzz(reader, customScalarAdapters)
                    3 -> sectionName = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                    4 -> sectionFilter = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                    5 -> ensurePlaylistUrn = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                    6 -> thumbnails = z1.zzc.zzb(D7.zzg(CreatorEdgesAdapter, false, 16)).zzz(reader, customScalarAdapters)
                    else -> break
                }
            }

            return OnCreator(
          title = title,
          playlistId = playlistId,
          sectionView = sectionView,
          sectionName = sectionName,
          sectionFilter = sectionFilter,
          ensurePlaylistUrn = ensurePlaylistUrn,
          thumbnails = thumbnails
        )
        }
    }
}
