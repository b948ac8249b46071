/*
 * Matches videos whose id, converted to Int, equals the given id.
 */
package app.home

import com.zenvevio.data.Video

internal class VideoIdPredicate(private val videoId: Int) : (Video) -> Boolean {
    override fun invoke(video: Video): Boolean {
        return video.id.toInt() == videoId
    }
}
