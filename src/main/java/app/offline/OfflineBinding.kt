package app.offline

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.zenvevio.R

/**
 * View binding of the offline-mode screen (fragment_offline_mode): its title, its "try again" text and its
 * two buttons (try again, and the member's downloads).
 */
class OfflineBinding(
    private val rootView: ConstraintLayout,
    val titleText: TextView,
    val subtitleText: TextView,
    val primaryButton: MaterialButton,
    val secondaryButton: MaterialButton,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): OfflineBinding {
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return OfflineBinding(
                view as ConstraintLayout, find(R.id.title_text), find(R.id.subtitle_text),
                find(R.id.primary_button), find(R.id.secondary_button),
            )
        }
    }
}
