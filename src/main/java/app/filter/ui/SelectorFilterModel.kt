/*
 * Builds the Epoxy model for a checkable filter row from CheckedFilterModelBase. Its setters store
 * the VideoFilter and the click listener after calling onMutation, and the id overloads keep the
 * chain typed. equals and hashCode use the filter and only whether a listener is set. The state
 * recorded on addTo is checked before and after each bind.
 */
package app.filter.ui

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.zenvevio.data.VideoFilter

/**
 * The Epoxy model of [CheckedFilterModelBase], written as epoxy-processor writes it for an @EpoxyModelClass (the
 * processor's own dependencies are not served here, so it cannot run in this build).
 */
class SelectorFilterModel : CheckedFilterModelBase(), GeneratedModel<CheckedTextHolder> {
    /**
     * Each row gets a new CheckedTextHolder.
     */
    override fun createNewHolder(parent: ViewParent): CheckedTextHolder = CheckedTextHolder()

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: CheckedTextHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: CheckedTextHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * The hash is recorded after the base addTo, and the two bind checks fail if it later differs.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    fun videoFilter(videoFilter: VideoFilter): SelectorFilterModel {
        onMutation()
        this.videoFilter = videoFilter
        return this
    }

    fun videoFilter(): VideoFilter = this.videoFilter

    fun clickListener(clickListener: View.OnClickListener?): SelectorFilterModel {
        onMutation()
        this.clickListener = clickListener
        return this
    }

    /**
     * A null model listener clears the click listener instead of being wrapped. A non-null one is
     * wrapped into a View.OnClickListener.
     */
    fun clickListener(clickListener: OnModelClickListener<SelectorFilterModel, CheckedTextHolder>?): SelectorFilterModel {
        onMutation()
        this.clickListener = if (clickListener == null) null else WrappedEpoxyModelClickListener(clickListener)
        return this
    }

    override fun id(id: Long): SelectorFilterModel {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): SelectorFilterModel {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): SelectorFilterModel {
        super.id(*ids)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SelectorFilterModel) return false
        if (!super.equals(other)) return false
        // If reading videoFilter throws, null is used in its place, so two models whose filter
        // reads both throw compare equal instead of failing.
        if (runCatching { this.videoFilter }.getOrNull() != runCatching { other.videoFilter }.getOrNull()) return false
        // Listeners count only by presence. Two different non-null listeners are equal, so
        // replacing one does not mark the row changed.
        if ((this.clickListener == null) != (other.clickListener == null)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (runCatching { this.videoFilter }.getOrNull()?.hashCode() ?: 0)
        // Matches equals: a set listener adds 1 and no listener adds 0. For example, base hash h
        // with a listener and a null filter gives 31*(31*h)+1, which is 961h+1.
        result = 31 * result + (if (this.clickListener != null) 1 else 0)
        return result
    }

    override fun toString(): String = "SelectorFilterModel{" +
        "videoFilter=" + runCatching { this.videoFilter }.getOrNull() + ", " +
        "clickListener=" + this.clickListener +
        "}" + super.toString()
}
