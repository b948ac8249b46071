package app.search.model

/** A search that failed, with the service's message. */
data class SearchError(val message: String)
