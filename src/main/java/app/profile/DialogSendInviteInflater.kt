/*
 * Inflates the send-invite dialog layout without a parent and looks up its icon and three text
 * views in a fixed order. It builds a DialogSendInviteBinding only when every lookup succeeds. The
 * id variable always holds the id being looked up, so when a lookup fails the thrown exception can
 * name exactly that view.
 */
package app.profile

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.zenvevio.view.databinding.DialogSendInviteBinding

// Binds the send-invite dialog; a missing view is reported by the resource name of its id
object DialogSendInviteInflater : (LayoutInflater) -> DialogSendInviteBinding {

    override fun invoke(inflater: LayoutInflater): DialogSendInviteBinding {
        val rootView = inflater.inflate(R.layout.dialog_send_invite, null, false)

        var binding: DialogSendInviteBinding? = null
        var id = R.id.icon_view

        // do/while(false) runs once, and each break skips the rest of the lookups, leaving binding
        // null and id still set to the view that was missing.
        do {
            val iconView = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: break
            id = R.id.first_view
            val firstView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: break
            id = R.id.second_view
            val secondView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: break
            id = R.id.third_view
            val thirdView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: break

            binding = DialogSendInviteBinding(
                rootView as ConstraintLayout,
                iconView,
                firstView,
                secondView,
                thirdView
            )
        } while (false)

        return binding ?: run {
            val resName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resName)
        }
    }
}
