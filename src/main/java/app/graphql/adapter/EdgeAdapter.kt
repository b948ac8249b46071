package app.graphql.adapter

import api.model.AuthorNode
import api.model.Edge

public object EdgeAdapter : z1.zza {
  public val RESPONSE_NAMES: List<String> = listOf(
    "node",
  )

  public override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): Edge {
    var node: AuthorNode? = null

    while (true) {
      when (reader.zzap(RESPONSE_NAMES)) {
        0 -> node = z1.zzc.zzb(D7.zzg(AuthorNodeAdapter, true, 16)).zzz(reader, customScalarAdapters) as AuthorNode?
        else -> break
      }
    }
    return Edge(
      node
    )
  }
}
