/*
 * Suspends while it collects a flow from playlistRepository into a ModelFlowCollector built with
 * this view model.
 */
package playlist

import app.hilt.fragment.ModelFlowCollector
import com.zenvevio.playlist.PlayListViewModel
import io.sentry.zzdd

internal suspend fun PlayListViewModel.playlistSyncJob() {
    (playlistRepository as zzdd).zzf("-1").collect(ModelFlowCollector(12, this))
}
