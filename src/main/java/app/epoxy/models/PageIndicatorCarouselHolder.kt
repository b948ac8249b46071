/*
 * Looks up a carousel, a ConstraintLayout, a label and a ScrollingPagerIndicator under the item
 * view. It then builds the binding, clears the carousel padding and scrolls to the owning model's
 * position. The lookups run in order and id records the current one, so the exception names the
 * first view that is absent. visibilityTracker is managed by PageIndicatorCarousel, which sets it
 * in bind and clears it in unbind.
 */
package app.epoxy.models

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.PageIndicatorCarouselBinding as CommentsBinding
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyHolder
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

class PageIndicatorCarouselHolder(val model: PageIndicatorCarousel) : EpoxyHolder() {

    lateinit var binding: CommentsBinding

    var visibilityTracker: com.airbnb.epoxy.EpoxyVisibilityTracker? = null

    override fun bindView(itemView: View) {
        var id = 2131361983
        val carousel = ViewBindings.findChildViewById<Carousel>(itemView, 2131361983)
        if (carousel != null) {
            id = 2131362039
            // This view must exist but is not kept; only the carousel, label and indicator reach
            // the binding.
            if (ViewBindings.findChildViewById<ConstraintLayout>(itemView, 2131362039) != null) {
                id = 2131362249
                val label = ViewBindings.findChildViewById<TextView>(itemView, 2131362249)
                if (label != null) {
                    id = 2131362626
                    val indicator = ViewBindings.findChildViewById<ScrollingPagerIndicator>(itemView, 2131362626)
                    if (indicator != null) {
                        // the root view must be a ConstraintLayout
                        itemView as ConstraintLayout
                        binding = CommentsBinding(carousel, label, indicator)
                        carousel.setPaddingDp(0)
                        // position is read only here, from the model that created this holder, and
                        // not in the model's bind.
                        binding.image.scrollToPosition(model.position)
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
    }
}
