/*
 * Holds a section header's state (title, top margin, whether "View all" shows, and its click
 * listener) and wraps it in Epoxy's bookkeeping. Each setter calls onMutation before storing, so
 * changes after the model is added to a debug-validating controller are rejected. Setters return
 * the model so the lists can chain them. addTo records the hash, and the bind hooks recheck it.
 * Because of that check, equals and hashCode must agree with every field the header draws.
 */
package app.profile.epoxy

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener

/**
 * The Epoxy model of [ProfileTitleViewModel], written as epoxy-processor writes it for an @EpoxyModelClass
 * (the processor cannot run in this build), with the setters the profile and settings lists call.
 */
class ProfileTitleViewModel_ : ProfileTitleViewModel(), GeneratedModel<ProfileTitleHolder> {
    override fun createNewHolder(parent: ViewParent): ProfileTitleHolder = ProfileTitleHolder()

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: ProfileTitleHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: ProfileTitleHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * The hash recorded here is the value that handlePreBind and handlePostBind check against.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    fun title(title: Int): ProfileTitleViewModel_ {
        onMutation()
        this.title = title
        return this
    }

    fun topMargin(topMargin: Int): ProfileTitleViewModel_ {
        onMutation()
        this.topMargin = topMargin
        return this
    }

    fun viewAllVisible(isViewAllVisible: Boolean): ProfileTitleViewModel_ {
        onMutation()
        this.isViewAllVisible = isViewAllVisible
        return this
    }

    /** "View all" taps go to [listener] with this model; null removes the listener. */
    fun onClick(listener: OnModelClickListener<ProfileTitleViewModel_, ProfileTitleHolder>?): ProfileTitleViewModel_ {
        onMutation()
        this.onClickListener = listener?.let { WrappedEpoxyModelClickListener(it) }
        return this
    }

    override fun id(id: Long): ProfileTitleViewModel_ {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): ProfileTitleViewModel_ {
        super.id(id)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ProfileTitleViewModel_) return false
        if (!super.equals(other)) return false
        if (this.title != other.title) return false
        if (this.topMargin != other.topMargin) return false
        if (this.isViewAllVisible != other.isViewAllVisible) return false
        // Only whether a listener is set counts, not which one. A header rebuilt with a fresh
        // listener instance is therefore not a change for Epoxy's diff. Adding or removing the
        // listener is a change.
        if ((this.onClickListener == null) != (other.onClickListener == null)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + this.title
        result = 31 * result + this.topMargin
        // Booleans fold in as 1 or 0. For example, with a super hash of 0, title 2, topMargin 3,
        // "View all" visible and a listener set, the steps give 2, then 65, then 2016, then 62497.
        result = 31 * result + (if (this.isViewAllVisible) 1 else 0)
        result = 31 * result + (if (this.onClickListener != null) 1 else 0)
        return result
    }

    override fun toString(): String = "ProfileTitleViewModel_{" +
        "title=" + this.title + ", " +
        "topMargin=" + this.topMargin + ", " +
        "isViewAllVisible=" + this.isViewAllVisible + ", " +
        "onClickListener=" + this.onClickListener +
        "}" + super.toString()
}
