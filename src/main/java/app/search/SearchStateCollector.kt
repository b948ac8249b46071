package app.search

import app.databinding.SearchFragmentBinding
import app.hilt.fragment.ResultCollector
import com.zenvevio.search.view.SearchFragment
import com.zenvevio.search.viewmodel.SearchViewModel

/** Collects the search view model state into the search binding. */
suspend fun SearchFragment.searchStateCollector(search: SearchFragmentBinding) {
  val property: SearchViewModel = searchViewModel
  // This collect suspends until the flow completes or this coroutine is cancelled.
  property.state.collect(ResultCollector(this, 9, search))
}
