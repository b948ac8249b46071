/*
 * Emits true on pageChannel when the given video list is empty; otherwise it emits nothing.
 */
package playlist

import com.zenvevio.data.Video
import com.zenvevio.playlist.PlayListViewModel

internal suspend fun PlayListViewModel.emptyPlaylistNotifier(videoList: MutableList<Video>) {
    if (videoList.isEmpty()) {
        pageChannel.emit(true)
    }
}
