/*
 * Forwards each cast state from the fragment's cast view model to a VideoDetailCollector.
 */
package video.detail

import com.zenvevio.vdp.VideoDetailFragment

class ChromeCastStateCollector(private val fragment: VideoDetailFragment) {

    suspend fun collect() {
        fragment.castViewModel.castState.collect(VideoDetailCollector(fragment, 9))
    }
}
