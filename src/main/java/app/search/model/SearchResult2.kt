package app.search.model

import com.zenvevio.data.Video

/**
 * The video search screen's state: the page loading ([page], null when none), whether more results
 * can be loaded ([loading]), the results so far, the last failure (or a search under way) and the
 * results' title (null shows the default title).
 */
data class SearchResult2(
    val page: SearchPage? = null,
    val loading: Boolean = false,
    val videos: List<Video> = emptyList(),
    val error: SearchStatus? = null,
    val title: String? = null,
)
