/*
 * Calls getWatchlists2 with 5 and the current pagination's lastSeenText, returning the untyped
 * result.
 */
package playlist

import com.zenvevio.playlist.CustomPlayListViewModel

internal suspend fun CustomPlayListViewModel.loadLastSeen(): Any {
  val result = watchlistUseCase.getWatchlists2(5,
        viewState.value.pagination.lastSeenText)
  return result
}
