package playlist

/** The playlist screen's state, under the name its loaders use. */
typealias PlayListViewState = PlaylistViewState

/** Which page the playlist screen is loading: the first, a later one, or (re)loading after a change. */
enum class PlayListPageType {
    INITIAL_PAGE,
    NEXT_PAGE,
    LOADING
}

/** The page kind under the name the playlist controller uses. */
typealias PageLoadState = PlayListPageType

/** The page kind under the name the program page uses. */
typealias LoadState = PlayListPageType
