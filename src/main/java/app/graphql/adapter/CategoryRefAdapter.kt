package app.graphql.adapter

import api.model.CarouselVideosBlock
import api.model.Videos

abstract class CategoryRefAdapter : z1.zza<CarouselVideosBlock> {
    companion object {
        val RESPONSE_NAMES: List<String> = va.zzk.zzz(*arrayOf<String>())

        fun readCategoryRef(reader: D1.zzd, customScalarAdapters: z1.zzj): CarouselVideosBlock {
            var typename_: String? = null
            var videos: Videos? = null
            while (true) {
                when (reader.zzap(RESPONSE_NAMES)) {
                    0 -> typename_ = z1.zzc.zza.zzz(reader, customScalarAdapters)
                    1 -> videos = z1.zzc.zzb(D7.zzg(VideoCategoryAdapter2, false, 16)).zzz(reader, customScalarAdapters)
                    else -> break
                }
            }

            return CarouselVideosBlock(
          typename_ = typename_!!,
          videos = videos
        )
        }
    }
}
