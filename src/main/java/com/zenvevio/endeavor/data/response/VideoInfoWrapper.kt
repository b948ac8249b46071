/*
 * Pairs an optional VideoDetailDto with an optional Video; both default to null.
 */
package com.zenvevio.endeavor.data.response

import com.zenvevio.data.Video

data class VideoInfoWrapper(
    val videoDetailDto: VideoDetailDto? = null,
    val video: Video? = null
)
