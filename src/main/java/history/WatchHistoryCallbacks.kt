package history

/**
 * What the watch-history list's controller is given: the screen itself (WatchHistoryFragment), which the
 * controller casts back to, to reach the router and the view models.
 */
interface WatchHistoryCallbacks
