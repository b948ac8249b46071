/*
 * Epoxy model that shows a horizontal list of child models with a page indicator and an optional
 * label. bind pushes models into the binding's image view, attaches the webView indicator to it,
 * and replaces the holder's visibility tracker. unbind detaches that tracker, so a tracker lives
 * only between a bind and the next unbind. position is read by the holder, not here.
 */
package app.epoxy.models

import android.view.View
import android.view.ViewParent
import ru.tinkoff.scrollingpagerindicator.RecyclerViewAttacher
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class PageIndicatorCarousel : EpoxyModelWithHolder<PageIndicatorCarouselHolder>() {

    @EpoxyAttribute
    lateinit var models: List<EpoxyModel<*>>

    @EpoxyAttribute
    var displayPostLabel: Boolean? = true

    @EpoxyAttribute
    var position: Int = 0

    override fun getDefaultLayout(): Int = 2131558724

    /**
     * The holder keeps a reference to this model so that its bindView can read position.
     */
    override fun createNewHolder(parent: ViewParent): PageIndicatorCarouselHolder = PageIndicatorCarouselHolder(this)

    override fun bind(holder: PageIndicatorCarouselHolder) {
        val carousel = holder.binding
        carousel.image.setModels(models)

        carousel.webView.attachToPager(carousel.image, RecyclerViewAttacher())

        // Only true shows the label; false and null both remove it with GONE.
        carousel.featuredPostLabel.visibility =
            if (displayPostLabel == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Detaching the previous tracker first stops a rebind from leaving two trackers attached
        // to the same view.
        holder.visibilityTracker?.detach(carousel.image)
        holder.visibilityTracker = com.airbnb.epoxy.EpoxyVisibilityTracker()
            .also { it.attach(carousel.image) }
    }

    override fun unbind(holder: PageIndicatorCarouselHolder) {
        holder.visibilityTracker?.detach(holder.binding.image)
        holder.visibilityTracker = null
        super.unbind(holder)
    }
}
