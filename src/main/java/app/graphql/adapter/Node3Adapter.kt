package app.graphql.adapter

import api.model.Node3

public object Node3Adapter : z1.zza {
  public val RESPONSE_NAMES: List<String> = listOf()

  public override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): Node3 {
    var title: String? = null
    var url: String? = null

    while (true) {
      when (reader.zzap(RESPONSE_NAMES)) {
        0 -> title = z1.zzc.zzd.zzz(reader, customScalarAdapters) as String?
        1 -> url = z1.zzc.zzd.zzz(reader, customScalarAdapters) as String?
        else -> break
      }
    }
    return Node3(
      title,
      url
    )
  }
}
