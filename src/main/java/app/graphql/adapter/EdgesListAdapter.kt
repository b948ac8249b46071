package app.graphql.adapter

import api.model.RecipeEdge
import api.model.RecipesConnection

public object EdgesListAdapter : z1.zza<RecipesConnection> {
    public val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): RecipesConnection {
        var edges: List<RecipeEdge?>? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> edges = z1.zzc.zzb(z1.zzc.zza(z1.zzc.zzb(D7.zzg(NodeListAdapter, false, 16)))).zzz(reader, customScalarAdapters)
                else -> break
            }
        }
        return RecipesConnection(
            edges = edges,
        )
    }
}
