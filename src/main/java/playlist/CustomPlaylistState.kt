package playlist

/** Where the member's playlist list stands: before the first page, loading, or with a next page to load. */
enum class CustomPlaylistState {
    INITIAL,
    LOADING,
    NEXT_PAGE
}
