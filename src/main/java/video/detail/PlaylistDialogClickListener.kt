/*
 * Handles the buttons of the custom playlists dialog, with actionCode choosing the behaviour. 0
 * just dismisses. 1 adds the selected playlist, if any, and dismisses. Any other code dismisses
 * and then builds a create-playlist form dialog on the parent VideoDetailFragment, wiring its text
 * watcher and buttons.
 */
package video.detail

import android.app.AlertDialog
import android.view.View
import androidx.lifecycle.viewModelScope
import app.bridge.InputWatcher
import app.view.binding.FormBinding
import com.zenvevio.vdp.VideoDetailFragment
import kotlinx.coroutines.launch

class PlaylistDialogClickListener(
    private val owner: CustomPlaylistsDialogFragment,
    private val actionCode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionCode) {
            0 -> owner.dismiss()
            1 -> {
                val selected = owner.playlistResult
                if (selected != null) {
                    val viewModel = owner.viewModel
                    // viewModelScope follows the view model's lifecycle, so the add keeps running
                    // after the dialog is dismissed just below.
                    viewModel.viewModelScope.launch {
                        playlistAddTask(selected, viewModel)
                    }
                }
                // The dialog is dismissed even when no playlist was selected.
                owner.dismiss()
            }
            else -> {
                owner.dismiss()
                // When the parent is not a VideoDetailFragment, nothing more happens after the
                // dismiss.
                val host = owner.parentFragment as? VideoDetailFragment ?: return
                val inflater = host.layoutInflater
                val binding = FormBinding.inflate(inflater)
                // The new binding and dialog are stored on host, replacing any earlier ones.
                host.dialogCreatePlaylistBinding = binding
                binding.editText.addTextChangedListener(
                    InputWatcher(host, binding.editText)
                )
                // secondaryButton and imageView get VideoDetailClickListener codes 1 and 2, while
                // actionButton is hidden.
                binding.secondaryButton.setOnClickListener(
                    VideoDetailClickListener(host, 1)
                )
                binding.actionButton.visibility = View.GONE
                binding.imageView.setOnClickListener(
                    VideoDetailClickListener(host, 2)
                )
                // A theme id of 0 makes the builder use the context's default alert dialog theme.
                host.alertDialog = AlertDialog.Builder(
                    host.requireContext(), 0
                ).create().apply {
                    setView(binding.root)
                    setCancelable(true)
                }
                if (host.alertDialog?.isShowing != true) {
                    host.alertDialog?.show()
                }
            }
        }
    }
}
