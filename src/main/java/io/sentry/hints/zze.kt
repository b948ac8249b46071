package io.sentry.hints

import app.mapper.VideoDetailMapper
import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.zenvevio.data.Video
import com.zenvevio.endeavor.data.response.VideoDetailDto
import com.zenvevio.endeavor.data.response.VideoInfoWrapper

/**
 * The app's video-detail converter under the shrunk name the view-model factory builds it with
 * (`zze(24)`): turns a video or event detail, or the repository's wrapper of an online detail and a
 * downloaded video, into the app's [Video]. [kind] is the number it is built with.
 */
class zze(val kind: Int) {
    private val videoDetailMapper = VideoDetailMapper()

    /** A detail answer as the app's video; a downloaded video stands in when the wrapper carries one. */
    fun zzq(result: ApiResult<*>): ApiResult<Video> = when (result) {
        is Error -> result
        is Success -> when (val data = result.data) {
            is VideoDetailDto -> videoDetailMapper.map(Success(data))
            is VideoInfoWrapper -> data.videoDetailDto?.let { videoDetailMapper.map(Success(it)) }
                ?: data.video?.let { Success(it) }
                ?: Error("Something went wrong. Please try again", null, IllegalStateException("Empty video detail"))
            else -> Error("Something went wrong. Please try again", null, IllegalArgumentException("Not a video detail: $data"))
        }
    }

    // Members the html list tag handlers call.
    companion object {
        /** Ends [text] with a line break, so a list item starts on a line of its own. */
        @JvmStatic
        fun zzo(text: android.text.Editable) {
            if (text.isNotEmpty() && text[text.length - 1] != '\n') text.append('\n')
        }
    }
}
