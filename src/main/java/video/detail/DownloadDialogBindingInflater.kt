/*
 * Inflates the download dialog's view binding through a singleton function object, usable wherever
 * a LayoutInflater-to-binding function is expected.
 */
package video.detail

import android.view.LayoutInflater
import com.zenvevio.view.databinding.DownloadToGoAlertDialogBinding

object DownloadDialogBindingInflater : (LayoutInflater) -> DownloadToGoAlertDialogBinding {
    override fun invoke(inflater: LayoutInflater): DownloadToGoAlertDialogBinding =
        DownloadToGoAlertDialogBinding.inflate(inflater)
}
