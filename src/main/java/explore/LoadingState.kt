package explore

/** Which page of a paged list is loading: the first one or a later one. */
enum class LoadingState {
    INITIAL_PAGE,
    NEXT_PAGE,
}
