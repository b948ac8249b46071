/*
 * Exposes the download alert dialog's generated binding inflate function as a reusable function
 * value.
 */
package playlist

import android.view.LayoutInflater
import com.zenvevio.view.databinding.DownloadToGoAlertDialogBinding

/**
 * Binding factory used by Kotlin.
 */
internal object DownloadAlertBindingInflater {
    val instance: (LayoutInflater) -> DownloadToGoAlertDialogBinding = DownloadToGoAlertDialogBinding::inflate
}
