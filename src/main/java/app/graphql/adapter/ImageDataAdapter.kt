package app.graphql.adapter

import api.model.Listings
import api.model.RecipesConnection

public object ImageDataAdapter : z1.zza {
  public val RESPONSE_NAMES: List<String> = listOf(
    "recipesConnection",
  )

  public override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): Listings {
    var recipesConnection: RecipesConnection? = null

    while (true) {
      when (reader.zzap(RESPONSE_NAMES)) {
        0 -> recipesConnection = z1.zzc.zzb(D7.zzg(RecipesConnectionAdapter, false, 16)).zzz(reader, customScalarAdapters) as RecipesConnection?
        else -> break
      }
    }
    return Listings(
      recipesConnection
    )
  }
}
