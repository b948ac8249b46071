/*
 * Epoxy model of a filter result row that carries an Int result and an optional click listener. It
 * inflates R.layout.comments and binds through FilterResultHolder. Setters call onMutation and
 * return the model for chaining. addTo records the hash that the pre- and post-bind hooks compare.
 * Equality depends on the result value and on whether a listener is set.
 */
package app.epoxy.models

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener

/**
 * The Epoxy model of [FilterResultView], written as epoxy-processor writes it for an @EpoxyModelClass (the
 * processor's own dependencies are not served here, so it cannot run in this build).
 */
class FilterResultModel_ : FilterResultView(), GeneratedModel<FilterResultHolder> {
    override fun createNewHolder(parent: ViewParent): FilterResultHolder = FilterResultHolder()

    override fun getDefaultLayout(): Int = R.layout.comments

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: FilterResultHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: FilterResultHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    fun result(result: Int): FilterResultModel_ {
        onMutation()
        this.result = result
        return this
    }

    /**
     * Passing null clears any listener set by either overload.
     */
    fun onClickListener(onClickListener: View.OnClickListener?): FilterResultModel_ {
        onMutation()
        this.onClickListener = onClickListener
        return this
    }

    fun onClickListener(onClickListener: OnModelClickListener<FilterResultModel_, FilterResultHolder>?): FilterResultModel_ {
        onMutation()
        // A non-null listener is wrapped so that it receives this model and its holder on each
        // click.
        this.onClickListener = if (onClickListener == null) null else WrappedEpoxyModelClickListener(onClickListener)
        return this
    }

    override fun id(id: Long): FilterResultModel_ {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): FilterResultModel_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): FilterResultModel_ {
        super.id(*ids)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FilterResultModel_) return false
        if (!super.equals(other)) return false
        if (this.result != other.result) return false
        // Listeners count only by presence, so two rows with the same result and different
        // non-null listeners are equal.
        if ((this.onClickListener == null) != (other.onClickListener == null)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // For example, super hash h, result 3 and a listener set give 31*(31*h+3)+1 = 961h+94.
        result = 31 * result + this.result.hashCode()
        result = 31 * result + (if (this.onClickListener != null) 1 else 0)
        return result
    }

    /**
     * The string shows the listener object itself, even though equals looks only at whether it is
     * null.
     */
    override fun toString(): String = "FilterResultModel_{" +
        "result=" + this.result + ", " +
        "onClickListener=" + this.onClickListener +
        "}" + super.toString()
}
