package com.zenvevio.options

import com.zenvevio.data.SearchResults

/** Told when a result row of the options search is tapped. */
interface SearchAdapterCallbacks {
    fun onSearchResultClicked(result: SearchResults)
}
