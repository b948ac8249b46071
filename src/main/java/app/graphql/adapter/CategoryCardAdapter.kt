package app.graphql.adapter

import api.model.CarouselVideoLinks
import api.model.CarouselVideoLinksBlock

abstract class CategoryCardAdapter : z1.zza<CarouselVideoLinksBlock> {
    companion object {
        val RESPONSE_NAMES: List<String> = va.zzk.zzz(*arrayOf<String>())

        fun readCategoryCard(reader: D1.zzd, customScalarAdapters: z1.zzj): CarouselVideoLinksBlock {
            var typename_: String? = null
            var title: CarouselVideoLinks? = null
            while (true) {
                when (reader.zzap(RESPONSE_NAMES)) {
                    0 -> typename_ = z1.zzc.zza.zzz(reader, customScalarAdapters)
                    1 -> title = z1.zzc.zzb(D7.zzg(TitledItemsAdapter, false, 16)).zzz(reader, customScalarAdapters)
                    else -> break
                }
            }

            return CarouselVideoLinksBlock(
          typename_ = typename_!!,
          title = title
        )
        }
    }
}
