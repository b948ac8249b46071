package common

import app.data.VideoSource
import app.result.ApiResult
import com.zenvevio.data.VideoType

/** Where the on-demand video [videoId] streams from (its HLS url and subtitles), asked of [source]. */
suspend fun fetchPlaybackStreamUrl(source: VideoSource, videoId: Int): ApiResult<out Any?> =
    source.getPlaybackUrl(VideoType.VOD, videoId)
