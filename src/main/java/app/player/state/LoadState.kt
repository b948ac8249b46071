package app.player.state

/** Where the page's player is: nothing started yet, reset (stopped), or started. */
enum class LoadState {
    INITIAL,
    NOT_INITIALISED,
    INITIALISED
}
