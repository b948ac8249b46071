package app.graphql.adapter

import api.model.PostNode2

object PostTypenameAdapter: z1.zza<PostNode2> {
    val RESPONSE_NAMES = I2.zzbg.zzl("__typename")
    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): PostNode2 {
        var typename_: String? = null
        while (true) {
            val RESPONSE_NAMES = reader.zzap(RESPONSE_NAMES)
            when (RESPONSE_NAMES) {
                0 -> typename_ = z1.zzc.zza.zzz(reader, customScalarAdapters) as String?
                1 -> break
                else -> break
            }
        }
        check(typename_ != null) {
            "__typename was not found"
        }

        val type = X2.zzbc.zzaa("Post")
        val context = customScalarAdapters.zzb
        val contextValues = context.zzbl()
        val matches = X2.zzbc.zzj(type, contextValues, typename_, context)
        var api_Post = if (matches) {
            reader.zzi()
            val api_Post = PostFieldsAdapter2.readFragment(reader, customScalarAdapters)
            api_Post
        }
        else {
            null
        }
        return PostNode2(
            typename_,
            api_Post
        )
    }
}
