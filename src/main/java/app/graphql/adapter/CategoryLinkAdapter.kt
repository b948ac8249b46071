package app.graphql.adapter

import api.model.CarouselSlideBlock
import api.model.Slide

abstract class CategoryLinkAdapter : z1.zza<CarouselSlideBlock> {
    companion object {
        val RESPONSE_NAMES: List<String> = va.zzk.zzz(*arrayOf<String>())

        fun readCategoryLink(reader: D1.zzd, customScalarAdapters: z1.zzj): CarouselSlideBlock {
            var typename_: String? = null
            var title: Slide? = null
            while (true) {
                when (reader.zzap(RESPONSE_NAMES)) {
                    0 -> typename_ = z1.zzc.zza.zzz(reader, customScalarAdapters)
                    1 -> title = z1.zzc.zzb(D7.zzg(CreatorRefAdapter, false, 16)).zzz(reader, customScalarAdapters)
                    else -> break
                }
            }

            return CarouselSlideBlock(
          typename_ = typename_!!,
          title = title
        )
        }
    }
}
