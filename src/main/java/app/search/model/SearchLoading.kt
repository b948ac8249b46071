package app.search.model

/** A search under way: there is no failure to show. */
data object SearchLoading : SearchStatus
