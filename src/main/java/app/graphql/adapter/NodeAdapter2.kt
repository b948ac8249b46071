package app.graphql.adapter

import api.model.Edge1
import api.model.Node12

public object NodeAdapter2 : z1.zza<Edge1> {
    public val RESPONSE_NAMES: List<String> = listOf("node")

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): Edge1 {
        var node: Node12? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> node = z1.zzc.zzb(D7.zzg(KeyValueAdapter, false, 16)).zzz(reader, customScalarAdapters)
                else -> break
            }
        }
        return Edge1(
            node = node,
        )
    }
}
