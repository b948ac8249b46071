/*
 * Epoxy model for a page section header, holding a nullable text resource, a style Int, a nullable
 * action-button text, a nullable click callback and an all-caps flag. Every setter calls
 * onMutation and returns the model. In equals and hashCode, headerText, headerStyle and textAllCap
 * count by value. actionButtonText and clickListener count only by whether they are null.
 */
package app.epoxy.models

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * The Epoxy model of [PageSectionHeaderView], written as epoxy-processor writes it for an @EpoxyModelClass (the
 * processor's own dependencies are not served here, so it cannot run in this build).
 */
class PageSectionHeaderModel : PageSectionHeaderView(), GeneratedModel<PageSectionHeaderHolder> {
    override fun createNewHolder(parent: ViewParent): PageSectionHeaderHolder = PageSectionHeaderHolder()

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: PageSectionHeaderHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: PageSectionHeaderHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Null is allowed and stays distinct from any ID in equals; hashCode maps it to 0.
     */
    fun headerText(headerText: Int?): PageSectionHeaderModel {
        onMutation()
        this.headerText = headerText
        return this
    }

    fun headerStyle(headerStyle: Int): PageSectionHeaderModel {
        onMutation()
        this.headerStyle = headerStyle
        return this
    }

    /**
     * equals checks only whether this is null. Switching from one non-null text to another
     * therefore leaves the models equal, and a diff alone will not rebind for that change.
     */
    fun actionButtonText(actionButtonText: Int?): PageSectionHeaderModel {
        onMutation()
        this.actionButtonText = actionButtonText
        return this
    }

    /**
     * A null value clears the callback; otherwise the callback receives the clicked View.
     */
    fun clickListener(clickListener: ((View) -> Unit)?): PageSectionHeaderModel {
        onMutation()
        this.clickListener = clickListener
        return this
    }

    fun textAllCap(textAllCap: Boolean): PageSectionHeaderModel {
        onMutation()
        this.textAllCap = textAllCap
        return this
    }

    override fun id(id: Long): PageSectionHeaderModel {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): PageSectionHeaderModel {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): PageSectionHeaderModel {
        super.id(*ids)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PageSectionHeaderModel) return false
        if (!super.equals(other)) return false
        if (this.headerText != other.headerText) return false
        if (this.headerStyle != other.headerStyle) return false
        if ((this.actionButtonText == null) != (other.actionButtonText == null)) return false
        if ((this.clickListener == null) != (other.clickListener == null)) return false
        if (this.textAllCap != other.textAllCap) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // For example, super hash h, headerText null, style 1, button text set, no callback and
        // textAllCap true give 28629151h+31983.
        result = 31 * result + (this.headerText?.hashCode() ?: 0)
        result = 31 * result + this.headerStyle.hashCode()
        result = 31 * result + (if (this.actionButtonText != null) 1 else 0)
        result = 31 * result + (if (this.clickListener != null) 1 else 0)
        result = 31 * result + this.textAllCap.hashCode()
        return result
    }

    /**
     * clickListener is left out of the string.
     */
    override fun toString(): String = "PageSectionHeaderModel{" +
        "headerText=" + this.headerText + ", " +
        "headerStyle=" + this.headerStyle + ", " +
        "actionButtonText=" + this.actionButtonText + ", " +
        "textAllCap=" + this.textAllCap +
        "}" + super.toString()
}
