package app.graphql.adapter

import api.model.BackgroundImageConnection1
import api.model.Button1
import api.model.Slide

object CreatorRefAdapter : z1.zza<Slide> {
    val RESPONSE_NAMES: List<String> = va.zzk.zzz(*arrayOf<String>())

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): Slide {
        var backgroundImages: BackgroundImageConnection1? = null
        var button: Button1? = null
        var subHead: String? = null
        var title: String? = null
        var enableLiveCheck: Boolean? = null
        var hasFallback: Boolean? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> backgroundImages = z1.zzc.zzb(D7.zzg(BackgroundImageConnectionAdapter, false, 16)).zzz(reader, customScalarAdapters)
                1 -> button = z1.zzc.zzb(D7.zzg(ButtonAdapter, false, 16)).zzz(reader, customScalarAdapters)
                2 -> subHead = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                3 -> title = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                4 -> enableLiveCheck = z1.zzc.zzf.zzz(reader, customScalarAdapters)
                5 -> hasFallback = z1.zzc.zzf.zzz(reader, customScalarAdapters)
                else -> break
            }
        }

        return Slide(
      backgroundImages = backgroundImages,
      button = button,
      subHead = subHead,
      title = title,
      enableLiveCheck = enableLiveCheck,
      hasFallback = hasFallback
    )
    }
}
