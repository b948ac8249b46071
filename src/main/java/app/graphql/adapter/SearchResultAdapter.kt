package app.graphql.adapter

import api.model.Listings3
import api.model.ListingsConnection2

object SearchResultAdapter : z1.zza<Listings3> {
    val RESPONSE_NAMES = va.zzk.zzz(arrayOf<String>())

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): Listings3 {
        var string: String? = null
        var title: ListingsConnection2? = null
        while (true) {
            val RESPONSE_NAMES = reader.zzap(RESPONSE_NAMES)
            when (RESPONSE_NAMES) {
                0 -> string = z1.zzc.zza.zzz(reader, customScalarAdapters) as String?
                1 -> title = z1.zzc.zzb(D7.zzg(SearchEdgesAdapter, false, 16))
                    .zzz(reader, customScalarAdapters) as ListingsConnection2?
                else -> break
            }
        }

        return Listings3(
            typename = string!!,
            listings_ListingsConnection = title
        )
    }
}
