package app.callback

import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.zenvevio.endeavor.data.response.VideoSearchResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Completion of a search request that resumes the waiting coroutine with the outcome as an ApiResult.
 * [kind] is the caller's role; 6 is the video search, the only one written so far.
 */
class SearchCallback(
    private val kind: Int,
    private val continuation: Continuation<ApiResult<*>>,
) {
    fun requestCompleted(content: VideoSearchResponse?, error: Exception?) {
        continuation.resume(
            if (content != null) Success(content)
            else Error("Something went wrong. Please try again", null, error ?: IllegalStateException("No search result"))
        )
    }
}
