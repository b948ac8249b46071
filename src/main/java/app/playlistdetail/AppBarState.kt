package app.playlistdetail

/** Where the program page's collapsing header stands: fully open, collapsed, or in between. */
enum class AppBarState {
    EXPANDED,
    COLLAPSED,
    IDLE
}
