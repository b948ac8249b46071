/*
 * Click listener that pops the fragment's navigation back stack one level; both branches of mode
 * make the same navigateUp call, so mode does not change behavior.
 */
package playlist

import android.view.View
import androidx.navigation.fragment.findNavController
import com.zenvevio.playlist.CustomPlaylistFragment

class NavigateUpClickListener(
    private val fragment: CustomPlaylistFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                this.fragment.findNavController().navigateUp()
            }
            else -> {
                this.fragment.findNavController().navigateUp()
            }
        }
    }
}
