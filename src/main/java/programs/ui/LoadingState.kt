package programs.ui

/** A page of the programs list is loading. */
enum class LoadingState {
    LOADING_PAGE,
}
