package app.graphql.adapter

import api.model.Node1

public object Node1Adapter : z1.zza {
  public val RESPONSE_NAMES: List<String> = listOf()

  public override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): Node1 {
    var url: String? = null
    var title: String? = null

    while (true) {
      when (reader.zzap(RESPONSE_NAMES)) {
        0 -> url = z1.zzc.zzd.zzz(reader, customScalarAdapters) as String?
        1 -> title = z1.zzc.zzd.zzz(reader, customScalarAdapters) as String?
        else -> break
      }
    }
    return Node1(
      url,
      title
    )
  }
}
