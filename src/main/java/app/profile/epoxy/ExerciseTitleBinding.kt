package app.profile.epoxy

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

/**
 * The view binding of layout exercise_title (a list's section header): the header itself (imageView, whose
 * layout params are the list's), its title and its "View all" action.
 */
class ExerciseTitleBinding(
    val imageView: ConstraintLayout,
    val titleText: TextView,
    val txtViewAll: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = imageView

    companion object {
        @JvmStatic
        fun bind(view: View): ExerciseTitleBinding {
            var id = R.id.title_text
            val title = ViewBindings.findChildViewById<TextView>(view, id)
            if (title != null) {
                id = R.id.txt_view_all
                val viewAll = ViewBindings.findChildViewById<TextView>(view, id)
                if (viewAll != null) {
                    return ExerciseTitleBinding(view as ConstraintLayout, title, viewAll)
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
