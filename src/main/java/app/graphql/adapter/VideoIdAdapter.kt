package app.graphql.adapter

import api.model.VideoInfo

public object VideoIdAdapter : z1.zza<VideoInfo> {
    public val RESPONSE_NAMES: List<String> = listOf("video_id")

    override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): VideoInfo {
        var video_id: String? = null
        while (true) {
            when (reader.zzap(RESPONSE_NAMES)) {
                0 -> video_id = z1.zzc.zzd.zzz(reader, customScalarAdapters)
                else -> break
            }
        }
        return VideoInfo(
            video_id = video_id,
        )
    }
}
