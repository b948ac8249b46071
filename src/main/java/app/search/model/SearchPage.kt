package app.search.model

/** Which page of the search results is loading: the first one or a later one. */
enum class SearchPage {
    INITIAL_PAGE,
    NEXT_PAGE,
}
