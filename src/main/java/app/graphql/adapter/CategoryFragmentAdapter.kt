package app.graphql.adapter

import api.model.OnSubCategory1
import fragment.FragmentReader

abstract class CategoryFragmentAdapter: z1.zza<OnSubCategory1> {
    companion object {
        val RESPONSE_NAMES = I2.zzbg.zzl("__typename")

        fun readFragment(reader: D1.zzd, customScalarAdapters: z1.zzj): OnSubCategory1 {
            var typename_: String? = null
            while (reader.zzap(RESPONSE_NAMES) == 0) {
                typename_ = z1.zzc.zza.zzz(reader, customScalarAdapters) as kotlin.String?
            }
            reader.zzi()
            val typename = FragmentReader.readFragment(reader, customScalarAdapters)
            return OnSubCategory1(
                typename_!!,
                typename
            )
        }
    }
}
