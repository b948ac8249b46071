/*
 * Fetches a post's video and publishes the post with that video attached, or an error state from
 * StateReducer mode 2 when the fetch fails.
 */
package app.ui.lambdas

import com.zenvevio.data.PostDetail
import com.zenvevio.data.Video
import com.zenvevio.lifestyle.detail.LifeStyleDetailViewModel

import app.result.Error
import app.result.Success

/** Loads the video of a post and shows the post with it. */
@Suppress("UNCHECKED_CAST")
suspend fun LifeStyleDetailViewModel.loadVideoForPost(videoId: Long, currentPost: PostDetail) {
    // toInt keeps only the low 32 bits of the Long id.
    val result = taggedHandler.getVideo(videoId.toInt())
    if (result is Success) {
        val video = result.data as Video
        val detail = currentPost.copy(video = video)
        setState { PostDetailLoaded(detail) }
    } else if (result is Error) {
        setState(StateReducer(result, 2) as LifeStyleDetailViewState.() -> LifeStyleDetailViewState)
    }
}
