package app.search.model

/** What the search state's error slot holds: a search under way, or one that failed. */
sealed interface SearchStatus

/** A search that failed, with the service's message. */
data class SearchError(val message: String) : SearchStatus
