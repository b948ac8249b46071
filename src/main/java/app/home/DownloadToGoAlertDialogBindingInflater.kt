/*
 * Exposes DownloadToGoAlertDialogBinding.inflate as a singleton function value, so callers can
 * pass a LayoutInflater and get the binding.
 */
package app.home

import android.view.LayoutInflater
import com.zenvevio.view.databinding.DownloadToGoAlertDialogBinding

object DownloadToGoAlertDialogBindingInflater : Function1<LayoutInflater, DownloadToGoAlertDialogBinding> {
    override fun invoke(inflater: LayoutInflater) = DownloadToGoAlertDialogBinding.inflate(inflater)
}
