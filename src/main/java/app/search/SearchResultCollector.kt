package app.search

import android.view.View
import android.widget.EditText
import app.databinding.SearchFragmentBinding
import app.search.model.SearchError
import app.search.model.SearchResult2
import app.util2.MiscUtils
import com.google.android.material.snackbar.Snackbar
import com.zenvevio.search.view.SearchFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows each search state on the search screen: the clear button and the results only while the
 * field has text, a failure as a snackbar with "Retry", and the results in the list. (This is the
 * search branch of the merged app/hilt/fragment/ResultCollector.kt.)
 */
class SearchResultCollector(
    private val fragment: SearchFragment,
    private val binding: SearchFragmentBinding,
) : FlowCollector<SearchResult2> {

    override suspend fun emit(value: SearchResult2) {
        val state = value
        val searchLayout = binding.form
        val searchField = searchLayout.inputField as EditText
        searchLayout.root.visibility = if (searchField.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        searchLayout.titleText.visibility = View.GONE
        // the clear button stays hidden while suggestions are loading
        searchLayout.root.visibility =
            if (!searchField.text.isNullOrEmpty() && searchLayout.titleText.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        // The results list is hidden whenever the field is empty, regardless of what the state holds.
        binding.rvSearchVideos.visibility = if (searchField.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        when (val error = state.error) {
            is SearchError -> {
                // LENGTH_INDEFINITE never times out, so this stays up until it is dismissed or Retry is tapped.
                val snackbar = MiscUtils.makeSnackbar(binding.root, error.message, Snackbar.LENGTH_INDEFINITE)
                snackbar.setAction("Retry") {
                    snackbar.dismiss()
                    fragment.searchViewModel.refresh()
                }
            }
            else -> {}
        }
        fragment.searchController.setData(state)
    }
}
