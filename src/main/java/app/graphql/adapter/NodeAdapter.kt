package app.graphql.adapter

import api.model.Edge7
import api.model.TitleUrlItem

public object NodeAdapter : z1.zza {
  public val RESPONSE_NAMES: List<String> = listOf(
    "node",
  )

  public override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): Edge7 {
    var node: TitleUrlItem? = null

    while (true) {
      when (reader.zzap(RESPONSE_NAMES)) {
        0 -> node = z1.zzc.zzb(D7.zzg(TitleUrlItemAdapter, false, 16)).zzz(reader, customScalarAdapters) as TitleUrlItem?
        else -> break
      }
    }
    return Edge7(
      node
    )
  }
}
