package download

import android.app.AlertDialog
import com.zenvevio.data.VideoDownloadState
import com.zenvevio.view.databinding.DownloadToGoAlertDialogBinding

/**
 * The "download to go" dialog of a class that is downloaded or downloading: it offers to remove the download
 * (or stop it) and runs the given action when the member agrees.
 */
class DownloadToGoDialog(private val binding: DownloadToGoAlertDialogBinding) {

    val dialog: AlertDialog = AlertDialog.Builder(binding.root.context).setView(binding.root).create()

    fun show(state: VideoDownloadState, onRemove: () -> Unit) {
        val downloading = state == VideoDownloadState.DOWNLOADING
        binding.title.text = if (downloading) "Downloading" else "Downloaded"
        binding.message.text =
            if (downloading) "Stop downloading this class?" else "Remove this class from your downloads?"
        binding.removeButton.text = if (downloading) "Stop download" else "Remove download"
        binding.removeButton.setOnClickListener {
            dialog.dismiss()
            onRemove()
        }
        binding.cancelButton.setOnClickListener { dialog.dismiss() }
        if (!dialog.isShowing) dialog.show()
    }
}
