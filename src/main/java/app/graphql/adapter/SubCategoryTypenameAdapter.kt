package app.graphql.adapter

import api.model.OnSubCategory1
import api.model.SubCategoryNode

object SubCategoryTypenameAdapter : z1.zza<SubCategoryNode> {
    val RESPONSE_NAMES = I2.zzbg.zzl("__typename")

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): SubCategoryNode {
        var typename_: String? = null
        while (reader.zzap(RESPONSE_NAMES) == 0) {
            typename_ = z1.zzc.zza.zzz(reader, customScalarAdapters) as kotlin.String?
        }
        check(typename_ != null) {
            "__typename was not found".toString()
        }
        var onSubCategory: OnSubCategory1? = null
        if (X2.zzbc.zzj(X2.zzbc.zzaa("SubCategory"), customScalarAdapters.zzb.zzbl(), typename_, customScalarAdapters.zzb)) {
            reader.zzi()
            onSubCategory = CategoryFragmentAdapter.readFragment(reader, customScalarAdapters)
        }
        return SubCategoryNode(typename_, onSubCategory)
    }
}
