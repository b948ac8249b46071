package app.graphql.adapter

import api.model.ImageConnection2
import api.model.RecipeBody
import api.model.RecipeFragment

public object ContentFieldsAdapter {
    public val RESPONSE_NAMES: List<String> = emptyList()

    public fun readFields(reader: D1.zzd, customScalarAdapters: z1.zzj): RecipeFragment {
        var title: String? = null
        var details: ImageConnection2? = null
        var body: List<RecipeBody?>? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> title = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                1 -> details = z1.zzc.zzb(D7.zzg(ContentDetailsAdapter, false, 16)).zzz(reader, customScalarAdapters)
                2 -> body = z1.zzc.zzb(z1.zzc.zza(z1.zzc.zzb(D7.zzg(RecipeBlockAdapter, true, 16)))).zzz(reader, customScalarAdapters)
                else -> break
            }
        }
        return RecipeFragment(
            title = title,
            content_details = details,
            content = body,
        )
    }
}
