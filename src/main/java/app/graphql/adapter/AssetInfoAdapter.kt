package app.graphql.adapter

import api.model.Image
import api.model.ImageConnection1
import api.model.MobileImageConnection

public object AssetInfoAdapter : z1.zza {
  public val RESPONSE_NAMES: List<String> = listOf()

  public override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): Image {
    var imageConnection: ImageConnection1? = null
    var mobileImageConnection: MobileImageConnection? = null

    while (true) {
      when (reader.zzap(RESPONSE_NAMES)) {
        0 -> imageConnection = z1.zzc.zzb(D7.zzg(ImageConnection1Adapter, false, 16)).zzz(reader, customScalarAdapters) as ImageConnection1?
        1 -> mobileImageConnection = z1.zzc.zzb(D7.zzg(MobileImageConnectionAdapter, false, 16)).zzz(reader, customScalarAdapters) as MobileImageConnection?
        else -> break
      }
    }
    return Image(
      imageConnection,
      mobileImageConnection
    )
  }
}
