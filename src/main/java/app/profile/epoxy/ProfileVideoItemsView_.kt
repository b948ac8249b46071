/*
 * Holds one carousel cell's video and click listener and wraps them in Epoxy's bookkeeping.
 * Setters call onMutation before storing, then return the model for chaining. addTo records the
 * model's hash, which the pre-bind and post-bind hooks check again. Because of that check,
 * equality and the hash must follow whatever the cell draws.
 */
package app.profile.epoxy

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.zenvevio.data.Video

/**
 * The Epoxy model of [ProfileVideoItemsView], written as epoxy-processor writes it for an @EpoxyModelClass (the processor
 * cannot run in this build), with the setters the profile's carousels call.
 */
class ProfileVideoItemsView_ : ProfileVideoItemsView(), GeneratedModel<ProfileVideoItemHolder> {
    override fun createNewHolder(parent: ViewParent): ProfileVideoItemHolder = ProfileVideoItemHolder()

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: ProfileVideoItemHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: ProfileVideoItemHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    fun video(video: Video): ProfileVideoItemsView_ {
        onMutation()
        this.video = video
        return this
    }

    fun video(): Video = video

    /** Taps go to [listener] with this model. */
    fun onClick(listener: OnModelClickListener<ProfileVideoItemsView_, ProfileVideoItemHolder>): ProfileVideoItemsView_ {
        onMutation()
        // The listener is always wrapped here and is never null, unlike the header model's
        // onClick, which accepts null.
        this.onClickListener = WrappedEpoxyModelClickListener(listener)
        return this
    }

    override fun id(id: Long): ProfileVideoItemsView_ {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): ProfileVideoItemsView_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): ProfileVideoItemsView_ {
        // Epoxy combines the given numbers into one long id, so the same numbers in the same order
        // give the same id. The override only narrows the return type for chaining.
        super.id(*ids)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ProfileVideoItemsView_) return false
        if (!super.equals(other)) return false
        // Only the video decides equality and the hash. The click listener does not, so a new
        // listener alone does not make Epoxy rebind the cell.
        if (this.video != other.video) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + this.video.hashCode()
        return result
    }

    override fun toString(): String = "ProfileVideoItemsView_{" +
        "video=" + this.video +
        "}" + super.toString()
}
