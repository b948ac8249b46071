package app.di

import android.view.View
import app.view.binding.FormBinding
import com.zenvevio.data.Operation

/**
 * The confirm button of [CreatePlaylistDialog] ([kind] 2): hands the dialog's operation to its callback (create
 * with the typed name, rename to it, delete the playlist, remove the class) and closes the dialog.
 */
class CreatePlaylistClickListener(
    private val dialog: CreatePlaylistDialog,
    private val kind: Int,
    private val binding: FormBinding,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val listener = dialog.adapterCallback
        val name = binding.editText.text.toString()
        when (dialog.operation) {
            // The name is passed exactly as typed.
            Operation.CREATE -> listener.onPlaylistRemoved(name)
            Operation.EDIT -> listener.onPlaylistError(dialog.playlistResult, name)
            Operation.DELETE -> listener.onPlaylistLoaded(dialog.playlistResult)
            Operation.REMOVE_VIDEO -> listener.onPlaylistUpdated(dialog.playlistResult)
        }
        dialog.dismiss()
    }
}
