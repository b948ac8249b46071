/*
 * Epoxy model for a featured post card. It holds a Post and an optional click listener, inflates
 * R.layout.featured_post_item and binds through FeaturedPostHolder. Setters call onMutation and
 * return the model for chaining. addTo stores the hash that the bind hooks check. equals and
 * hashCode use the post, and for the listener only whether one is set.
 */
package app.epoxy.models

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.zenvevio.data.Post

/**
 * The Epoxy model of [FeaturedPostView], written as epoxy-processor writes it for an @EpoxyModelClass (the
 * processor's own dependencies are not served here, so it cannot run in this build).
 */
class FeaturedPostViewModel : FeaturedPostView(), GeneratedModel<FeaturedPostHolder> {
    override fun createNewHolder(parent: ViewParent): FeaturedPostHolder = FeaturedPostHolder()

    override fun getDefaultLayout(): Int = R.layout.featured_post_item

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: FeaturedPostHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: FeaturedPostHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Throws through onMutation if the model is already added to a controller with debug
     * validation on.
     */
    fun post(post: Post): FeaturedPostViewModel {
        onMutation()
        this.post = post
        return this
    }

    fun post(): Post = post

    fun clickListener(listener: OnModelClickListener<FeaturedPostViewModel, FeaturedPostHolder>?): FeaturedPostViewModel {
        onMutation()
        // Null clears the listener. A non-null one is wrapped so that a click reaches it along
        // with this model and its holder.
        this.clickListener = listener?.let { WrappedEpoxyModelClickListener(it) }
        return this
    }

    override fun id(id: Long): FeaturedPostViewModel {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): FeaturedPostViewModel {
        super.id(id)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FeaturedPostViewModel) return false
        if (!super.equals(other)) return false
        // A post whose read throws counts as null, so two models with no post set are equal.
        if (runCatching { this.post }.getOrNull() != runCatching { other.post }.getOrNull()) return false
        // Listeners compare only by whether they are set. Replacing one non-null listener with
        // another leaves the models equal, so the diff does not rebind for that change.
        return (this.clickListener == null) == (other.clickListener == null)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (runCatching { this.post }.getOrNull()?.hashCode() ?: 0)
        // Adds 1 when a listener is set and 0 when none is, matching equals.
        result = 31 * result + (if (this.clickListener != null) 1 else 0)
        return result
    }

    override fun toString(): String = "FeaturedPostViewModel{" +
        "post=" + runCatching { this.post }.getOrNull() + ", " +
        "clickListener=" + this.clickListener +
        "}" + super.toString()
}
