package app.graphql.adapter

import api.model.MobileImageConnection

public object MobileImageConnectionAdapter : z1.zza {
  public val RESPONSE_NAMES: List<String> = listOf(
    "edges",
  )

  public override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): MobileImageConnection {
    var edges: List<*>? = null

    while (true) {
      when (reader.zzap(RESPONSE_NAMES)) {
        0 -> edges = z1.zzc.zzb(z1.zzc.zza(z1.zzc.zzb(D7.zzg(MobileImageEdgeAdapter, false, 16)))).zzz(reader, customScalarAdapters) as List<*>?
        else -> break
      }
    }
    return MobileImageConnection(
      edges
    )
  }
}
