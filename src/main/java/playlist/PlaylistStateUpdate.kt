/*
 * A state reducer that ignores its input and copies the view model's current state with the given
 * videos. Variant 0 only replaces the list; any other variant also sets isLoading to null.
 */
package playlist

import com.zenvevio.data.Video
import com.zenvevio.playlist.PlayListViewModel

internal class PlaylistStateUpdate(
    private val model: PlayListViewModel,
    private val videos: List<Video>,
    private val variant: Int
) : Function1<PlaylistViewState, PlaylistViewState> {
    override fun invoke(s: PlaylistViewState): PlaylistViewState = when (variant) {
        0 -> model.viewState.value.copy(videoList = videos)
        else -> model.viewState.value.copy(
            isLoading = null,
            videoList = videos.toMutableList()
        )
    }
}
