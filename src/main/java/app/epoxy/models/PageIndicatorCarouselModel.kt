/*
 * Epoxy model for a carousel of child models with a page indicator. It holds the child list, an
 * optional post-label flag and a position. createNewHolder gives each new holder a reference to
 * this model. Setters call onMutation and return the model for chaining, and addTo together with
 * the bind hooks checks that the model is not changed after it is added. All three fields take
 * part in equals and hashCode.
 */
package app.epoxy.models

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * The Epoxy model of [PageIndicatorCarousel], written as epoxy-processor writes it for an @EpoxyModelClass (the
 * processor's own dependencies are not served here, so it cannot run in this build).
 */
class PageIndicatorCarouselModel : PageIndicatorCarousel(), GeneratedModel<PageIndicatorCarouselHolder> {
    override fun createNewHolder(parent: ViewParent): PageIndicatorCarouselHolder = PageIndicatorCarouselHolder(this)

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: PageIndicatorCarouselHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: PageIndicatorCarouselHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * The list reference is stored as passed. If its contents change after the model is added, the
     * hash can change and trip the bind-time check when debug validation is on.
     */
    fun models(models: List<EpoxyModel<*>>): PageIndicatorCarouselModel {
        onMutation()
        this.models = models
        return this
    }

    /**
     * Null is a distinct value here: equals tells null apart from false, and hashCode maps null to
     * 0.
     */
    fun displayPostLabel(displayPostLabel: Boolean?): PageIndicatorCarouselModel {
        onMutation()
        this.displayPostLabel = displayPostLabel
        return this
    }

    fun position(position: Int): PageIndicatorCarouselModel {
        onMutation()
        this.position = position
        return this
    }

    override fun id(id: Long): PageIndicatorCarouselModel {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): PageIndicatorCarouselModel {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): PageIndicatorCarouselModel {
        super.id(*ids)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PageIndicatorCarouselModel) return false
        if (!super.equals(other)) return false
        // Lists are equal when their child models are pairwise equal, so a change in any child
        // makes the carousel model differ as well.
        if (runCatching { this.models }.getOrNull() != runCatching { other.models }.getOrNull()) return false
        if (this.displayPostLabel != other.displayPostLabel) return false
        if (this.position != other.position) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (runCatching { this.models }.getOrNull()?.hashCode() ?: 0)
        result = 31 * result + (this.displayPostLabel?.hashCode() ?: 0)
        // An Int hashes to its own value, so position 2 adds 2 to this step.
        result = 31 * result + this.position.hashCode()
        return result
    }

    override fun toString(): String = "PageIndicatorCarouselModel{" +
        "models=" + runCatching { this.models }.getOrNull() + ", " +
        "displayPostLabel=" + this.displayPostLabel + ", " +
        "position=" + this.position +
        "}" + super.toString()
}
