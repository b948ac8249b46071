package history

/** The watch history's loading: a page is on its way (no second request meanwhile). */
enum class HistoryLoadingState {
    LOADING_PAGE
}
