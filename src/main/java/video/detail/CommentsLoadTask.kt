/*
 * Puts a one-item list of sample comments into the view model's UI state, wrapped as a Success
 * result. A Success goes to the comments field and an Error becomes a page error.
 */
package video.detail

import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.zenvevio.data.Comment
import com.zenvevio.vdp.VideoDetailViewModel

// Comments come from a fixed sample list.
suspend fun VideoDetailViewModel.CommentsLoadTask() {
        val mockData = listOf(
            Comment("1", "she's a burner! I also wanted to say how grateful I am for these flows. I have never been so consistent with incorporating movement in my daily life and it has inspired a huge shift to really dig deep and nurture my mind and body.", "Jordan", "7 minutes ago"),
        )
        val result: ApiResult<List<Comment>> = Success(mockData)
        // Each branch copies the current state, so every other field keeps its value.
        when (result) {
            is Error -> uiState.value = uiState.value.copy(error = PageError(result.message))
            is Success -> uiState.value = uiState.value.copy(comments = result.data)
        }
    }
