/*
 * Builds a ChipItemBinding for a video tile whose first required child is itself a nested layout.
 * The children of that nested view are looked up first and wrapped into a SingleTextBinding, and
 * only then are the remaining top-level children checked, including a second nested view bound
 * through SingleTextBinding.bind. A child missing inside the nested layout is reported through
 * that layout's resources using innerId. A missing top-level child is reported using id after
 * control leaves the labeled run block. On success the binding is assigned and the method returns
 * early, so the throws are reached only on failure.
 */
package app.ui.epoxy

import app.layout.binding.ChipItemBinding
import app.view.binding.SingleTextBinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.airbnb.epoxy.EpoxyHolder

public class HomeLiveVideoHolder : EpoxyHolder() {
    public lateinit var binding: ChipItemBinding

    override fun bindView(itemView: View) {
        // Id of the view that is checked last; reported if it is missing
        var id = 2131362409
        val eventEndedView = ViewBindings.findChildViewById<View>(itemView, 2131362409)
        // The labeled run gives return@outer a target, so a top-level failure leaves this branch
        // without the inner throw and falls to the throw that uses id.
        run outer@{
            if (eventEndedView != null) {
                var innerId = 2131362185
                val eventEndedDate = ViewBindings.findChildViewById<TextView>(eventEndedView, 2131362185)
                if (eventEndedDate != null) {
                    innerId = 2131362186
                    // This view is checked only for presence and is not passed to
                    // SingleTextBinding.
                    if (ViewBindings.findChildViewById<TextView>(eventEndedView, 2131362186) != null) {
                        innerId = 2131362411
                        if (ViewBindings.findChildViewById<ImageView>(eventEndedView, 2131362411) != null) {
                            // The nested root is cast to ConstraintLayout, and only the date
                            // TextView is kept from its children.
                            val eventEnded = SingleTextBinding(eventEndedView as ConstraintLayout, eventEndedDate)
                            id = 2131362415
                            val liveVideoTag = ViewBindings.findChildViewById<ImageView>(itemView, 2131362415)
                            if (liveVideoTag != null) {
                                id = 2131362652
                                val play = ViewBindings.findChildViewById<ImageView>(itemView, 2131362652)
                                if (play != null) {
                                    id = 2131363003
                                    val upcomingView = ViewBindings.findChildViewById<View>(itemView, 2131363003)
                                    if (upcomingView != null) {
                                        // The second nested view is bound through the binding's
                                        // own bind function rather than by hand like the first
                                        // one.
                                        val upcoming = SingleTextBinding.bind(upcomingView)
                                        id = 2131363024
                                        val subtitle = ViewBindings.findChildViewById<TextView>(itemView, 2131363024)
                                        if (subtitle != null) {
                                            id = 2131363031
                                            val image = ViewBindings.findChildViewById<ImageView>(itemView, 2131363031)
                                            if (image != null) {
                                                id = 2131363035
                                                val title = ViewBindings.findChildViewById<TextView>(itemView, 2131363035)
                                                if (title != null) {
                                                    binding = ChipItemBinding(itemView as ConstraintLayout, eventEnded,
                                                        liveVideoTag, play, upcoming, subtitle, image, title)
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached when a top-level lookup fails after the nested layout was
                            // fully found; id then holds the ID of that failed lookup.
                            return@outer
                        }
                    }
                }
                // Only a missing child of the nested layout gets here. For example, if the date
                // view is found but the second TextView is not, innerId stays at that second
                // nested ID.
                val resourceName = eventEndedView.resources.getResourceName(innerId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
        // Reached either when the nested view itself is missing, with id still at its first value,
        // or through return@outer.
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
