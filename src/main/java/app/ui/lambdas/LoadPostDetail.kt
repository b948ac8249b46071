/*
 * Turns the result of handler.zzh into detail screen state: a failure, or a post without a video,
 * is reduced at once through StateReducer. A post with a video is passed to loadVideoForPost in a
 * new coroutine, which sets the state later.
 */
package app.ui.lambdas

import androidx.lifecycle.viewModelScope

import com.zenvevio.data.PostDetail
import com.zenvevio.lifestyle.detail.LifeStyleDetailViewModel

import app.result.Error
import app.result.Success

import kotlinx.coroutines.launch

/** Loads the post; a post with a video first loads that video before it is shown. */
@Suppress("UNCHECKED_CAST")
suspend fun LifeStyleDetailViewModel.loadPostDetail(postId: String) {
    val result = handler.zzh(postId)
    if (result is Success) {
        if ((result.data as PostDetail).videoId != null) {
            val detail = result.data as PostDetail
            // videoId was checked non-null above, so the 0L default is not taken.
            val videoId = detail.videoId ?: 0L
            viewModelScope.launch {
                loadVideoForPost(videoId, detail)
            }
        } else {
            setState(StateReducer(result, 0) as LifeStyleDetailViewState.() -> LifeStyleDetailViewState)
        }
    } else if (result is Error) {
        setState(StateReducer(result, 1) as LifeStyleDetailViewState.() -> LifeStyleDetailViewState)
    }
}
