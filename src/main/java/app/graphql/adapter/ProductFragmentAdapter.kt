package app.graphql.adapter

import api.model.OnSubCategory
import fragment.FragmentReader

abstract class ProductFragmentAdapter: z1.zza<OnSubCategory> {
    companion object {
        val RESPONSE_NAMES = I2.zzbg.zzl("__typename")

        fun readFragment(reader: D1.zzd, customScalarAdapters: z1.zzj): OnSubCategory {
            var typename_: String? = null
            while (reader.zzap(RESPONSE_NAMES) == 0) {
                typename_ = z1.zzc.zza.zzz(reader, customScalarAdapters) as kotlin.String?
            }
            reader.zzi()
            val typename = FragmentReader.readFragment(reader, customScalarAdapters)
            return OnSubCategory(
                typename_!!,
                typename
            )
        }
    }
}
