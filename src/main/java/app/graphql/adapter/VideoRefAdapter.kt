package app.graphql.adapter

import api.model.PostVideoContent
import api.model.VideoInfo

public object VideoRefAdapter {
    public val RESPONSE_NAMES: List<String> = emptyList()

    public fun readFields(reader: D1.zzd, customScalarAdapters: z1.zzj): PostVideoContent {
        var __typename: String? = null
        var VideoId: VideoInfo? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> __typename = z1.zzc.zza.zzz(reader, customScalarAdapters)
                1 -> VideoId = z1.zzc.zzb(D7.zzg(VideoIdAdapter, false, 16)).zzz(reader, customScalarAdapters)
                else -> break
            }
        }
        return PostVideoContent(
            __typename = __typename!!,
            videoInfo = VideoId,
        )
    }
}
