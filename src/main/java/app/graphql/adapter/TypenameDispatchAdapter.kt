package app.graphql.adapter

import api.model.CategoryNode
import api.model.OnCreator
import api.model.OnVideoCategories

object TypenameDispatchAdapter : z1.zza<CategoryNode> {
    val RESPONSE_NAMES: List<String> = I2.zzbg.zzl("__typename")

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): CategoryNode {
        var typename_: String? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> typename_ = z1.zzc.zza.zzz(reader, customScalarAdapters)
                else -> break
            }
        }

        check(typename_ != null) { "__typename was not found" }
        // Each matching type condition rewinds the reader and reads the object again
        var onVideoCategories: OnVideoCategories? = null
            if (
      X2.zzbc.zzj(X2.zzbc.zzaa("VideoCategories"), customScalarAdapters.zzb.zzbl(), typename_, customScalarAdapters.zzb)) {
          reader.zzi()
        onVideoCategories = VideoCategoryAdapter.readVideoCategory(
          reader = reader,
          customScalarAdapters = customScalarAdapters
        )
      }
        var onCreator: OnCreator? = null
            if (
      X2.zzbc.zzj(X2.zzbc.zzaa("Creator"), customScalarAdapters.zzb.zzbl(), typename_, customScalarAdapters.zzb)) {
          reader.zzi()
        onCreator = CreatorAdapter.readCreator(
          reader = reader,
          customScalarAdapters = customScalarAdapters
        )
      }

        return CategoryNode(typename_, onVideoCategories, onCreator)
    }
}
