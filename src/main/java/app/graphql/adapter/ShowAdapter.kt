package app.graphql.adapter

import api.model.PlaylistItem
import api.model.ThumbnailConnection3

object ShowAdapter : z1.zza<PlaylistItem> {
    val RESPONSE_NAMES: List<String> = va.zzk.zzz(*arrayOf<String>())

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): PlaylistItem {
        var category: ThumbnailConnection3? = null
        var creators: String? = null
        var genres: String? = null
        var markets: List<String?>? = null
        var players: Boolean? = null
        var subCategories: String? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> category = z1.zzc.zzb(D7.zzg(ThumbnailConnection3Adapter, false, 16)).zzz(reader, customScalarAdapters)
                1 -> creators = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                2 -> genres = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                3 -> markets = z1.zzc.zzb(z1.zzc.zza(z1.zzc.zzd)).zzz(reader, customScalarAdapters)
                4 -> players = z1.zzc.zzf.zzz(reader, customScalarAdapters)
                5 -> subCategories = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                else -> break
            }
        }

        return PlaylistItem(
      category = category,
      creators = creators,
      genres = genres,
      markets = markets,
      players = players,
      subCategories = subCategories
    )
    }
}
