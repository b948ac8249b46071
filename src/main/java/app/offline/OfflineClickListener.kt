package app.offline

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.router.DeepLinkRouter
import app.ui.util.JsonSupport
import com.zenvevio.data.Playlist
import com.zenvevio.data.PlaylistType
import com.zenvevio.offlinemode.OfflineModeFragment

/**
 * The offline-mode screen's taps: the "try again" text (action 0) and the try-again button (2) open the page
 * the member chose when the network is back; the downloads button (1) opens the downloaded classes, which play
 * without the network.
 */
class OfflineClickListener(private val fragment: OfflineModeFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            1 -> {
                val downloads = Playlist(type = PlaylistType.DOWNLOADS, hasRecords = true)
                DeepLinkRouter.navigateToPlaylist(
                    NavHostFragment.findNavController(fragment),
                    JsonSupport.adapter(Playlist::class.java).toJson(downloads)
                )
            }
            else -> fragment.openSelectedPage()
        }
    }
}
