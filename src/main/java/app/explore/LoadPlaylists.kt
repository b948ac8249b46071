package app.explore

import app.common.OrderComparator
import com.zenvevio.explore.ExploreViewModel

class LoadPlaylists(private val model: ExploreViewModel) {
    suspend operator fun invoke() {
        // Without playlists in the state, fall back to the sorted default ones
        val playlists = model.viewState.value.playList.ifEmpty {
            DefaultPlaylists.playlists.toMutableList().apply { sortWith(OrderComparator(1)) }
        }

        // Thumbnails are resolved in list order before a single state write, so no partial list is
        // published.
        val updatedPlaylists = playlists.map {
            model.resolvePlaylistThumbnail(it)
        }

        // The state is read again here, so copy keeps any other fields changed during resolution.
        model.viewState.value = model.viewState.value.copy(playList = updatedPlaylists)
    }
}
