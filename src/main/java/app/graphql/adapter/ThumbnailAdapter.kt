package app.graphql.adapter

import model.Thumbnail

public object ThumbnailAdapter : z1.zza {
  public val RESPONSE_NAMES: List<String> = listOf()

  public override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): Thumbnail {
    var url: String? = null
    var altText: String? = null

    while (true) {
      when (reader.zzap(RESPONSE_NAMES)) {
        0 -> url = z1.zzc.zzd.zzz(reader, customScalarAdapters) as String?
        1 -> altText = z1.zzc.zzd.zzz(reader, customScalarAdapters) as String?
        else -> break
      }
    }
    return Thumbnail(
      url,
      altText
    )
  }
}
