/*
 * Holds a settings row's state (its item and top margin resource) and wraps it in Epoxy's
 * bookkeeping. Each setter calls onMutation before storing and returns the model for chaining; in
 * Epoxy, onMutation rejects changes once the model has been added to a controller with debug
 * validation on. addTo records the model's hash, and the pre-bind and post-bind hooks compare the
 * current hash against it, so equals and hashCode must cover every field that changes what the row
 * draws.
 */
package app.profile.epoxy

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.zenvevio.data.ProfileTitle

/**
 * The Epoxy model of [ProfileItemModel] (a settings row), written as epoxy-processor writes it for an
 * @EpoxyModelClass (the processor cannot run in this build), with the setters the settings list calls.
 */
class ProfileItemModel_ : ProfileItemModel(), GeneratedModel<ProfileItemHolder> {
    override fun createNewHolder(parent: ViewParent): ProfileItemHolder = ProfileItemHolder()

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: ProfileItemHolder, position: Int) {
        // Runs just before Epoxy binds the holder, and throws if the hash differs from the one
        // recorded in addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: ProfileItemHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    fun topMargin(topMarginResId: Int): ProfileItemModel_ {
        onMutation()
        this.topMarginResId = topMarginResId
        return this
    }

    fun item(item: ProfileTitle.Item): ProfileItemModel_ {
        onMutation()
        this.item = item
        return this
    }

    fun item(): ProfileTitle.Item = item

    /** Row taps go to [listener] with this model. */
    @Suppress("UNCHECKED_CAST")
    fun onClickListener(listener: OnModelClickListener<*, *>): ProfileItemModel_ {
        onMutation()
        // Generic types are erased, so this cast is unchecked: the listener's declared model and
        // holder types are not verified here.
        this.onClickListener = WrappedEpoxyModelClickListener(listener as OnModelClickListener<ProfileItemModel_, ProfileItemHolder>)
        return this
    }

    override fun id(id: Long): ProfileItemModel_ {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): ProfileItemModel_ {
        super.id(id)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ProfileItemModel_) return false
        // The click listener takes no part in equality, so two rows that differ only by listener
        // compare equal and Epoxy's diff sees no change.
        if (!super.equals(other)) return false
        if (this.topMarginResId != other.topMarginResId) return false
        if (this.item != other.item) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + this.topMarginResId
        result = 31 * result + this.item.hashCode()
        return result
    }

    override fun toString(): String = "ProfileItemModel_{" +
        "topMarginResId=" + this.topMarginResId + ", " +
        "item=" + this.item +
        "}" + super.toString()
}
