/*
 * Finds the statistics card's three counters by ID and keeps the bound view itself as root. Unlike
 * the other bindings here, the root is not cast, so any view type works.
 */
package app.profile.epoxy

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zenvevio.R

/** The view binding of layout view_stats (the statistics card): classes in total, workouts and meditations. */
class ViewStatsBinding(
    private val rootView: View,
    val image: TextView,
    val webView: TextView,
    val layout: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ViewStatsBinding {
            // Lookups run total, then workout, then meditation. id tracks the last lookup, so the
            // exception names the first missing view.
            var id = R.id.stats_total
            val total = ViewBindings.findChildViewById<TextView>(view, id)
            if (total != null) {
                id = R.id.stats_workout
                val workout = ViewBindings.findChildViewById<TextView>(view, id)
                if (workout != null) {
                    id = R.id.stats_meditation
                    val meditation = ViewBindings.findChildViewById<TextView>(view, id)
                    if (meditation != null) {
                        // image receives stats_total, webView receives stats_workout, and layout
                        // receives stats_meditation.
                        return ViewStatsBinding(view, total, workout, meditation)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
