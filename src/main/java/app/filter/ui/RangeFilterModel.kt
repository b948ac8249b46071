/*
 * Concrete Epoxy model for a range filter row built on RangeFilterModelBase. Setters record a
 * mutation before storing the filter or the range callback, and the pre- and post-bind hooks
 * verify the model has not changed since being added to a controller. Equality uses the filter and
 * whether a callback is present; unbind removes every change listener from the slider, so a
 * recycled view stops reporting to an old model.
 */
package app.filter.ui

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.zenvevio.data.VideoFilter
import callbacks.RangeChangeCallback
import com.google.android.material.slider.RangeSlider

class RangeFilterModel : RangeFilterModelBase(), GeneratedModel<RangeFilterHolder> {
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is RangeFilterModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        // videoFilter is lateinit, so comparing or hashing a model whose filter was never set
        // throws.
        if (videoFilter != other.videoFilter) {
            return false
        }
        return (rangeListener == null) == (other.rangeListener == null)
    }

    override fun hashCode(): Int {
        val i = super.hashCode() * 28629151
        // Mixes the filter hash and callback presence as equals compares them; models with the
        // same filter but different non-null callbacks share a hash and compare equal.
        return (i + videoFilter.hashCode()) * 31 + (if (rangeListener != null) 1 else 0)
    }

    override fun toString(): String {
        return "RangeFilterView_{videoFilter=" + videoFilter + "}" + super.toString()
    }

    public override fun addTo(epoxyController: EpoxyController) {
        super.addTo(epoxyController)
        addWithDebugValidation(epoxyController)
    }

    public override fun createNewHolder(viewParent: ViewParent): RangeFilterHolder {
        return RangeFilterHolder()
    }

    override fun id(id: Long): EpoxyModel<RangeFilterHolder> {
        super.id(id)
        return this
    }

    public override fun handlePostBind(rangeFilterHolder: RangeFilterHolder, i: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i)
    }

    public override fun handlePreBind(epoxyViewHolder: EpoxyViewHolder?, rangeFilterHolder: RangeFilterHolder, i: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i)
    }

    public override fun onVisibilityChanged(f: Float, f2: Float, i: Int, i2: Int, rangeFilterHolder: RangeFilterHolder) {
    }

    public override fun onVisibilityStateChanged(i: Int, rangeFilterHolder: RangeFilterHolder) {
    }

    /**
     * Needed because bind adds a new listener each time; without it the slider would gather
     * listeners across rebinds.
     */
    public override fun unbind(rangeFilterHolder: RangeFilterHolder) {
        (rangeFilterHolder.binding.root as RangeSlider).clearOnChangeListeners()
    }

    // Setters the filter panel calls, as the generated model has them.
    fun filter(filter: VideoFilter.RangeFilter): RangeFilterModel {
        onMutation()
        this.videoFilter = filter
        return this
    }

    /**
     * Stores the range callback; under debug validation, onMutation rejects this once the model is
     * added, so set it first.
     */
    fun clickListener(rangeListener: RangeChangeCallback?): RangeFilterModel {
        onMutation()
        this.rangeListener = rangeListener
        return this
    }

    override fun id(id: CharSequence?): RangeFilterModel {
        super.id(id)
        return this
    }
}
