/*
 * Epoxy model for the filter page header that, on bind, sets one click listener on both views of
 * its FilterHeaderHolder. The setter calls onMutation before changing state, and the pre- and
 * post-bind hooks check that the model has not changed since it was added to a controller, so the
 * listener must be set before adding. Equality and hashCode count only whether a listener is
 * present, not which one.
 */
package app.filter.ui

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

class FilterPageHeaderModel : EpoxyModelWithHolder<FilterHeaderHolder>(), GeneratedModel<FilterHeaderHolder> {
    @JvmField
    var clickListener_OnClickListener: View.OnClickListener? = null

    /**
     * Listeners are compared by presence only, so swapping one non-null listener for another does
     * not make Epoxy see the model as changed.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is FilterPageHeaderModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        return (clickListener_OnClickListener == null) == (other.clickListener_OnClickListener == null)
    }

    override fun hashCode(): Int {
        // Adds 1 when a listener is set, matching equals, which checks presence only.
        return super.hashCode() * 28629151 + (if (clickListener_OnClickListener != null) 1 else 0)
    }

    override fun toString(): String {
        return "FilterPageHeaderView_{clickListener=" + clickListener_OnClickListener + "}" + super.toString()
    }

    /**
     * Adds to the controller, then enables debug validation so later mutations are caught.
     */
    override fun addTo(epoxyController: EpoxyController) {
        super.addTo(epoxyController)
        addWithDebugValidation(epoxyController)
    }

    override fun bind(filterHeaderHolder: FilterHeaderHolder) {
        filterHeaderHolder.binding.imageText.setOnClickListener(clickListener_OnClickListener)
        filterHeaderHolder.binding.seeAllText.setOnClickListener(clickListener_OnClickListener)
    }

    public override fun createNewHolder(viewParent: ViewParent): FilterHeaderHolder {
        return FilterHeaderHolder()
    }

    public override fun getDefaultLayout(): Int {
        return 2131558490
    }

    /**
     * Overridden so the call returns this model for chaining.
     */
    override fun id(id: Long): EpoxyModel<FilterHeaderHolder> {
        super.id(id)
        return this
    }

    override fun handlePostBind(filterHeaderHolder: FilterHeaderHolder, i: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i)
    }

    override fun handlePreBind(epoxyViewHolder: EpoxyViewHolder, filterHeaderHolder: FilterHeaderHolder, i: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i)
    }

    override fun onVisibilityChanged(f: Float, f2: Float, i: Int, i2: Int, filterHeaderHolder: FilterHeaderHolder) {
    }

    override fun onVisibilityStateChanged(i: Int, filterHeaderHolder: FilterHeaderHolder) {
    }

    /**
     * No visibility tracking or unbind cleanup; listeners stay on the views until the next bind
     * replaces them.
     */
    override fun unbind(filterHeaderHolder: FilterHeaderHolder) {
    }

    // Setters the filter panel calls, as the generated model has them.
    fun clickListener(clickListener: View.OnClickListener?): FilterPageHeaderModel {
        // Recorded first so that, under debug validation, a change after the model was added is
        // reported.
        onMutation()
        this.clickListener_OnClickListener = clickListener
        return this
    }

    override fun id(id: CharSequence?): FilterPageHeaderModel {
        super.id(id)
        return this
    }
}
