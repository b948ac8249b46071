package app.search

import app.hilt.fragment.ProfileLoadFailed
import com.zenvevio.base.android.shareviewmodel.RefreshSharedViewModel
import com.zenvevio.search.view.SearchFragment

/** Collects refresh events from the shared refresh view model. */
suspend fun SearchFragment.searchRefreshCollector() {
  // If the held value is not a RefreshSharedViewModel, this cast throws ClassCastException.
  val result = refreshSharedViewModel.value as RefreshSharedViewModel
  result.state.collect(ProfileLoadFailed(16, this))
}
