/*
 * Fetches one page of watch history and folds the outcome into the view model's mutable state. On
 * success the page's videos are appended after the current list, and the paging fields come from
 * the page. On error only the message changes. Both paths clear isLoading and loading. Results
 * that are neither Success nor Error leave the state untouched.
 */
package app.profile.history

import app.result.Error
import app.result.Success
import com.zenvevio.data.WatchHistoryResults
import com.zenvevio.profile.watchhistory.WatchHistoryViewModel
import util.CollectionUtils

public suspend fun loadHistoryCoroutine(
    watchHistoryViewModel: WatchHistoryViewModel,
    pageToken: String?,
    page: Int
): Unit {
    val result = watchHistoryViewModel.repository.fetchVideoPage(page, pageToken)
    if (result is Success<*>) {
        // The new list starts from the current list, so earlier pages stay in front of the fetched
        // page.
        val videosList: ArrayList<Any?> =
            CollectionUtils.toArrayList(watchHistoryViewModel.mutableState.value.watchHistoryList)
        val most_recent_list: WatchHistoryResults = result.data as WatchHistoryResults
        videosList.addAll(most_recent_list.videos)
        val mutableState = watchHistoryViewModel.mutableState
        mutableState.value = mutableState.value.copy(
            isLoading = false,
            error = null,
            watchHistoryList = videosList,
            moreDataAvailable = most_recent_list.moreDataAvailable,
            lastSeen = most_recent_list.lastSeen,
            loading = null
        )
    } else if (result is Error) {
        val mutableState = watchHistoryViewModel.mutableState
        // A null message falls back to a fixed text, and the list and paging fields keep their
        // previous values.
        mutableState.value = mutableState.value.copy(
            isLoading = false,
            error = if (result.message == null) "Error! Unable to fetch data" else result.message,
            loading = null
        )
    }
}
