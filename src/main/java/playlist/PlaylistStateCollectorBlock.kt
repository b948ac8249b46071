package playlist

import com.zenvevio.playlist.CustomPlaylistFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * What the member's class lists collect while their view is started, each flow in its own coroutine: the list
 * (mode 0), the loading overlay (1), the create (2), rename (3) and delete (4) results, and the shared refresh
 * state (6).
 */
@Suppress("FunctionName")
internal fun PlaylistStateCollectorBlock(fragment: CustomPlaylistFragment): suspend CoroutineScope.() -> Unit = {
    launch { PlaylistCollectCoroutine(fragment).run() }
    launch { fragment.viewModel.isLoading.collect(PlaylistStateCollector2(fragment, 1)) }
    launch { fragment.viewModel.createWatchlistStateFlow.collect(PlaylistStateCollector2(fragment, 2)) }
    launch { fragment.viewModel.modifyWatchlistStateFlow.collect(PlaylistStateCollector2(fragment, 3)) }
    launch { fragment.viewModel.modifyPlaylistStateFlow.collect(PlaylistStateCollector2(fragment, 4)) }
    launch { fragment.refreshViewModel.value.state.collect(PlaylistStateCollector2(fragment, 6)) }
}
