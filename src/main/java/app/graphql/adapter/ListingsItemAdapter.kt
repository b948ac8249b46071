package app.graphql.adapter

import api.model.Content3
import api.model.Item5

object ListingsItemAdapter : z1.zza<Item5> {
    val RESPONSE_NAMES = va.zzk.zzz(arrayOf<String>())

    override fun zzz(
        reader: D1.zzd,
        customScalarAdapters: z1.zzj,
    ): Item5 {
        var _head: String? = null
        var _section: Content3? = null
        while (true) {
            val RESPONSE_NAMES = reader.zzap(RESPONSE_NAMES)
            when (RESPONSE_NAMES) {
                0 -> _head = z1.zzc.zzd.zzz(reader, customScalarAdapters) as String?
                1 -> _section =
                    z1.zzc.zzb(D7.zzg(BodyListingsAdapter, false, 16))
                        .zzz(reader, customScalarAdapters) as Content3?
                else -> break
            }
        }
        return Item5(
            head = _head,
            section = _section
        )
    }
}
