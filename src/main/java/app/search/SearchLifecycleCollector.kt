package app.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.SearchFragmentBinding
import com.zenvevio.search.view.SearchFragment

/** Runs the search collectors each time the view lifecycle reaches [state]. */
suspend fun Fragment.searchLifecycleCollector(state: Lifecycle.State, fragment: SearchFragment, search: SearchFragmentBinding) {
  val owner = viewLifecycleOwner
  // This suspends until the view lifecycle is destroyed. The block is cancelled below the state
  // and restarted each time it is reached again.
  owner.lifecycle.repeatOnLifecycle(state) {
    loadState(fragment, search)
  }
}
