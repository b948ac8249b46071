/*
 * Holder for the loading layout that only checks that the item view holds a progress bar and is a
 * ConstraintLayout, and keeps no binding.
 */
package app.epoxy.models

import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyHolder

@Suppress("MemberVisibilityCanBePrivate")
class LoadingHolder : EpoxyHolder() {
    override fun bindView(itemView: View) {
        // fail fast when the layout lacks its progress bar
        itemView.findViewById<ProgressBar>(R.id.progress)
            ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(R.id.progress)
            )
        // The cast throws ClassCastException when the layout root is not a ConstraintLayout.
        val root = itemView as ConstraintLayout
    }
}
