/*
 * Epoxy model for a section header. It holds a title resource, an optional title string, a
 * view-all flag and an optional click listener. Setters call onMutation and return the model for
 * chaining, and addTo records the model for the checks in the bind hooks. No field here is read
 * through runCatching, and toString includes the listener.
 */
package app.ui.epoxy

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.zenvevio.R

/**
 * The Epoxy model of [SectionHeaderView], written as epoxy-processor writes it for an @EpoxyModelClass (the
 * processor's own dependencies are not served here, so it cannot run in this build).
 */
class SectionHeaderModel : SectionHeaderView(), GeneratedModel<SectionHeaderHolder> {
    override fun createNewHolder(parent: ViewParent): SectionHeaderHolder = SectionHeaderHolder()

    override fun getDefaultLayout(): Int = R.layout.item_section_header

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: SectionHeaderHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: SectionHeaderHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * titleRes and title are separate fields, and both count in equals, so setting one does not
     * clear the other.
     */
    fun titleRes(titleRes: Int): SectionHeaderModel {
        onMutation()
        this.titleRes = titleRes
        return this
    }

    fun title(title: String?): SectionHeaderModel {
        onMutation()
        this.title = title
        return this
    }

    fun isViewAllVisible(isViewAllVisible: Boolean): SectionHeaderModel {
        onMutation()
        this.isViewAllVisible = isViewAllVisible
        return this
    }

    /**
     * Both clickListener overloads write the same field, so the later call replaces the earlier
     * one.
     */
    fun clickListener(clickListener: View.OnClickListener?): SectionHeaderModel {
        onMutation()
        this.clickListener = clickListener
        return this
    }

    fun clickListener(clickListener: OnModelClickListener<SectionHeaderModel, SectionHeaderHolder>?): SectionHeaderModel {
        onMutation()
        // A null argument stays null instead of being wrapped, so clearing the model-aware
        // listener leaves no listener set.
        this.clickListener = if (clickListener == null) null else WrappedEpoxyModelClickListener(clickListener)
        return this
    }

    override fun id(id: Long): SectionHeaderModel {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): SectionHeaderModel {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): SectionHeaderModel {
        super.id(*ids)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SectionHeaderModel) return false
        if (!super.equals(other)) return false
        if (this.titleRes != other.titleRes) return false
        if (this.title != other.title) return false
        if (this.isViewAllVisible != other.isViewAllVisible) return false
        // Only presence counts, so a new lambda on each build keeps the model equal and the row is
        // not rebound for it.
        if ((this.clickListener == null) != (other.clickListener == null)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + this.titleRes.hashCode()
        // Worked example: with super hash h, titleRes 0, no title, view-all false (hash 1237) and
        // no listener, the steps give 31h, 961h, 29791h + 1237, and finally 923521h + 38347.
        result = 31 * result + (this.title?.hashCode() ?: 0)
        result = 31 * result + this.isViewAllVisible.hashCode()
        result = 31 * result + (if (this.clickListener != null) 1 else 0)
        return result
    }

    override fun toString(): String = "SectionHeaderModel{" +
        "titleRes=" + this.titleRes + ", " +
        "title=" + this.title + ", " +
        "isViewAllVisible=" + this.isViewAllVisible + ", " +
        "clickListener=" + this.clickListener +
        "}" + super.toString()
}
