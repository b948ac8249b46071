package app.profile.history

import com.zenvevio.profile.watchhistory.WatchHistoryFragment
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * What the watch-history screen runs while its view is at least STARTED (lifecycleCollectCoroutine): the view
 * model's state drawn by the controller, and the shared refresh flag, side by side.
 */
internal suspend fun lifecycleBlock(watchHistoryFragment: WatchHistoryFragment): Unit = coroutineScope {
    launch { watchHistoryCollectCoroutine(watchHistoryFragment) }
    launch { refreshCollectCoroutine(watchHistoryFragment) }
}
