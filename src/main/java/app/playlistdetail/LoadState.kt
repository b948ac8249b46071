package app.playlistdetail

/** Which page the program page is loading: the first, a later one, or a filtered search's next page. */
typealias LoadState = playlist.PlayListPageType
