package app.data

/** Marks a source of the member's watchlists. */
interface WatchlistLoader
