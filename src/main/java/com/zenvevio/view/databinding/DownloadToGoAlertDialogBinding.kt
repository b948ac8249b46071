/*
 * Binds the download dialog's title, message and two buttons. inflate creates the tree detached
 * and hands it to bind. bind's local find helper looks each id up under the root and throws with
 * the id's resource name when it is absent.
 */
package com.zenvevio.view.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.zenvevio.vdp.R

/** View binding of the "download to go" dialog (layout download_to_go_alert_dialog). */
class DownloadToGoAlertDialogBinding(
    private val rootView: ConstraintLayout,
    val title: TextView,
    val message: TextView,
    val removeButton: MaterialButton,
    val cancelButton: MaterialButton,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DownloadToGoAlertDialogBinding = bind(inflater.inflate(R.layout.download_to_go_alert_dialog, null, false))

        @JvmStatic
        fun bind(rootView: View): DownloadToGoAlertDialogBinding {
            // Generic in T, so each call takes its view type from the constructor parameter it
            // fills.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // The ids download_remove and download_cancel feed removeButton and cancelButton. The
            // lookups run left to right, so the first missing id is the one reported.
            return DownloadToGoAlertDialogBinding(rootView as ConstraintLayout, find(R.id.title), find(R.id.message), find(R.id.download_remove), find(R.id.download_cancel))
        }
    }
}
