package app.graphql.adapter

import api.model.AllVideoCategories
import api.model.PostDetailsData

public object VideoCategoriesAdapter : z1.zza<PostDetailsData> {
    public val RESPONSE_NAMES: List<String> = listOf("all_video_categories")

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): PostDetailsData {
        var all_video_categories: AllVideoCategories? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> all_video_categories = z1.zzc.zzb(D7.zzg(RecipeCountListAdapter, false, 16)).zzz(reader, customScalarAdapters)
                else -> break
            }
        }
        return PostDetailsData(
            all_video_categories = all_video_categories,
        )
    }
}
