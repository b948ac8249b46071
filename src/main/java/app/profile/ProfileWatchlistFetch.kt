/*
 * Requests watchlists with 5 and null; watchlistSource must be a WatchlistUseCase, or the cast
 * throws.
 */
package app.profile

import app.data.WatchlistUseCase
import com.zenvevio.profile.ProfileViewModel

/** Profile VM method: watchlistSource.getWatchlists2. */
suspend fun profileWatchlistFetch(m: ProfileViewModel): Any {
    val source = m.watchlistSource
    return (source as WatchlistUseCase).getWatchlists2(5, null)
}
