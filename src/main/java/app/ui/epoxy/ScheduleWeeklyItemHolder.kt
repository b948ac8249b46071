/*
 * Creates the HeaderCardBinding that HomeScheduleWeeklyItemView reads, resolving six required
 * children one after another. Each successful lookup moves id on to the next name, so when a
 * lookup fails, id still names the missing view and the thrown message reports it. For example, if
 * tvDescription is absent, the message names R.id.tvDescription. Views found before a failure are
 * discarded.
 */
package app.ui.epoxy

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.binding3.HeaderCardBinding

import com.airbnb.epoxy.EpoxyHolder
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.zenvevio.R

class ScheduleWeeklyItemHolder : EpoxyHolder() {
    lateinit var binding: HeaderCardBinding

    override fun bindView(itemView: View) {
        // Tracks the view id being looked up so a missing one can be reported
        var id = R.id.conProgress
        val conProgress = ViewBindings.findChildViewById<ConstraintLayout>(itemView, id)
        if (conProgress != null) {
            id = R.id.imageIntensity
            val imageIntensity = ViewBindings.findChildViewById<ImageView>(itemView, id)
            if (imageIntensity != null) {
                id = R.id.progressIndicator
                val progressIndicator = ViewBindings.findChildViewById<LinearProgressIndicator>(itemView, id)
                if (progressIndicator != null) {
                    id = R.id.tvDescription
                    val tvDescription = ViewBindings.findChildViewById<TextView>(itemView, id)
                    if (tvDescription != null) {
                        id = R.id.watched
                        val watched = ViewBindings.findChildViewById<ImageView>(itemView, id)
                        if (watched != null) {
                            id = R.id.weekDay
                            val weekDay = ViewBindings.findChildViewById<TextView>(itemView, id)
                            if (weekDay != null) {
                                // The found views are passed positionally, together with the root,
                                // in the order they were looked up. The root must be a
                                // ConstraintLayout, or this cast throws first.
                                binding = HeaderCardBinding(
                                    itemView as ConstraintLayout, conProgress, imageIntensity,
                                    progressIndicator, tvDescription, watched, weekDay
                                )
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the tracked id into a
        // readable name for the exception.
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
