/*
 * Epoxy model of a filter chip that holds a VideoFilter value and an optional click listener; it
 * inflates R.layout.filter and binds through FilterTagHolder. The two onClickListener overloads
 * write the same field, and the second wraps a model-aware listener. Each setter calls onMutation
 * first and returns the model. equals and hashCode also read isCloseTagVisible, which no setter
 * here writes.
 */
package app.epoxy.models

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.zenvevio.data.VideoFilter

/**
 * The Epoxy model of [FilterTagView], written as epoxy-processor writes it for an @EpoxyModelClass (the
 * processor's own dependencies are not served here, so it cannot run in this build).
 */
class FilterChipModel_ : FilterTagView(), GeneratedModel<FilterTagHolder> {
    override fun createNewHolder(parent: ViewParent): FilterTagHolder = FilterTagHolder()

    override fun getDefaultLayout(): Int = R.layout.filter

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: FilterTagHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: FilterTagHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    fun chipValue(chipValue: VideoFilter): FilterChipModel_ {
        onMutation()
        this.chipValue = chipValue
        return this
    }

    /**
     * Null clears any listener set by either overload.
     */
    fun onClickListener(onClickListener: View.OnClickListener?): FilterChipModel_ {
        onMutation()
        this.onClickListener = onClickListener
        return this
    }

    fun onClickListener(onClickListener: OnModelClickListener<FilterChipModel_, FilterTagHolder>?): FilterChipModel_ {
        onMutation()
        // Null clears the field, as in the plain overload. Otherwise the wrapper passes this model
        // and its holder on to the listener.
        this.onClickListener = if (onClickListener == null) null else WrappedEpoxyModelClickListener(onClickListener)
        return this
    }

    override fun id(id: Long): FilterChipModel_ {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): FilterChipModel_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): FilterChipModel_ {
        super.id(*ids)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FilterChipModel_) return false
        if (!super.equals(other)) return false
        // A chip value whose read throws counts as null, so two chips with no value set are equal.
        if (runCatching { this.chipValue }.getOrNull() != runCatching { other.chipValue }.getOrNull()) return false
        if (this.isCloseTagVisible != other.isCloseTagVisible) return false
        // Only the presence of a listener matters. A different non-null listener alone does not
        // make two chips differ.
        if ((this.onClickListener == null) != (other.onClickListener == null)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (runCatching { this.chipValue }.getOrNull()?.hashCode() ?: 0)
        // A Boolean hashes to 1231 for true and 1237 for false, so toggling the close tag changes
        // this term by 6, which carries through to the final hash.
        result = 31 * result + this.isCloseTagVisible.hashCode()
        result = 31 * result + (if (this.onClickListener != null) 1 else 0)
        return result
    }

    override fun toString(): String = "FilterChipModel_{" +
        "chipValue=" + runCatching { this.chipValue }.getOrNull() + ", " +
        "isCloseTagVisible=" + this.isCloseTagVisible + ", " +
        "onClickListener=" + this.onClickListener +
        "}" + super.toString()
}
