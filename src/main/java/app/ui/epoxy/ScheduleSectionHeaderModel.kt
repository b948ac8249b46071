/*
 * Epoxy model for the schedule section header. It holds a title, the selected index, a nullable
 * Int listener, a gravity and a hasMeditations flag. Setters mark each change with onMutation and
 * return the model for chaining. addTo records the model's state in its controller, and the bind
 * hooks compare against that record. equals and hashCode follow every field except the listener,
 * for which only whether one is set counts.
 */
package app.ui.epoxy

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.zenvevio.R

/**
 * The Epoxy model of [HomeScheduleSectionHeaderView], written as epoxy-processor writes it for an @EpoxyModelClass (the
 * processor's own dependencies are not served here, so it cannot run in this build).
 */
class ScheduleSectionHeaderModel : HomeScheduleSectionHeaderView(), GeneratedModel<RadioGroupHolder> {
    override fun createNewHolder(parent: ViewParent): RadioGroupHolder = RadioGroupHolder()

    override fun getDefaultLayout(): Int = R.layout.home_schedule_section_header

    /**
     * Epoxy runs this before bind. If a field changed after addTo, the hash differs from the
     * recorded one and the check fails.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: RadioGroupHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * The same check runs after bind and catches a bind that changes the model's own fields.
     */
    override fun handlePostBind(objectToBind: RadioGroupHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    fun sectionHeader(sectionHeader: String): ScheduleSectionHeaderModel {
        onMutation()
        this.sectionHeader = sectionHeader
        return this
    }

    fun selectedIndex(selectedIndex: Int): ScheduleSectionHeaderModel {
        onMutation()
        this.selectedIndex = selectedIndex
        return this
    }

    /**
     * Passing null removes the listener. equals then sees a difference only against a model that
     * has a listener.
     */
    fun listener(listener: ((Int) -> Unit)?): ScheduleSectionHeaderModel {
        onMutation()
        this.listener = listener
        return this
    }

    fun gravity(gravity: Int): ScheduleSectionHeaderModel {
        onMutation()
        this.gravity = gravity
        return this
    }

    fun hasMeditations(hasMeditations: Boolean): ScheduleSectionHeaderModel {
        onMutation()
        this.hasMeditations = hasMeditations
        return this
    }

    override fun id(id: Long): ScheduleSectionHeaderModel {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): ScheduleSectionHeaderModel {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): ScheduleSectionHeaderModel {
        super.id(*ids)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ScheduleSectionHeaderModel) return false
        if (!super.equals(other)) return false
        // Only sectionHeader is read through runCatching. A read that throws counts as null, so
        // such models still compare without throwing.
        if (runCatching { this.sectionHeader }.getOrNull() != runCatching { other.sectionHeader }.getOrNull()) return false
        if (this.selectedIndex != other.selectedIndex) return false
        if ((this.listener == null) != (other.listener == null)) return false
        if (this.gravity != other.gravity) return false
        if (this.hasMeditations != other.hasMeditations) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (runCatching { this.sectionHeader }.getOrNull()?.hashCode() ?: 0)
        // Worked example: with super hash h and no header, the result after this step is 31 × 31h
        // + 2 = 961h + 2 for index 2.
        result = 31 * result + this.selectedIndex.hashCode()
        result = 31 * result + (if (this.listener != null) 1 else 0)
        result = 31 * result + this.gravity.hashCode()
        result = 31 * result + this.hasMeditations.hashCode()
        return result
    }

    /**
     * The listener is left out of the text, which shows only the other four fields and the
     * superclass text.
     */
    override fun toString(): String = "ScheduleSectionHeaderModel{" +
        "sectionHeader=" + runCatching { this.sectionHeader }.getOrNull() + ", " +
        "selectedIndex=" + this.selectedIndex + ", " +
        "gravity=" + this.gravity + ", " +
        "hasMeditations=" + this.hasMeditations +
        "}" + super.toString()
}
