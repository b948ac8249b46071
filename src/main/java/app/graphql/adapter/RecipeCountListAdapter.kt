package app.graphql.adapter

import api.model.AllVideoCategories

public object RecipeCountListAdapter : z1.zza {
  public val RESPONSE_NAMES: List<String> = listOf()

  public override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): AllVideoCategories {
    var items: List<*>? = null
    var recipeCount: Int? = null

    while (true) {
      when (reader.zzap(RESPONSE_NAMES)) {
        0 -> items = z1.zzc.zzb(z1.zzc.zza(z1.zzc.zzb(D7.zzg(ShowAdapter, false, 16)))).zzz(reader, customScalarAdapters) as List<*>?
        1 -> recipeCount = z1.zzc.zze.zzz(reader, customScalarAdapters) as Int?
        else -> break
      }
    }
    return AllVideoCategories(
      recipeCount,
      items
    )
  }
}
