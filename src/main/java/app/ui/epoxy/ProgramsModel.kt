/*
 * Epoxy model for a programs row. Each setter calls onMutation before it changes a field and
 * returns the model so calls can chain. addTo records the model's state in its controller, and the
 * bind hooks check that this state has not changed. equals and hashCode cover the program and only
 * whether a click listener is set, so a new listener instance on its own is not a change.
 */
package app.ui.epoxy

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.zenvevio.R
import com.zenvevio.data.Programs

/**
 * The Epoxy model of [ProgramsView], written as epoxy-processor writes it for an @EpoxyModelClass (the
 * processor's own dependencies are not served here, so it cannot run in this build).
 */
class ProgramsModel : ProgramsView(), GeneratedModel<ProgramsHolder> {
    override fun createNewHolder(parent: ViewParent): ProgramsHolder = ProgramsHolder()

    override fun getDefaultLayout(): Int = R.layout.item_programs

    /**
     * The check fails when a setter ran after addTo, because the model's hash then differs from
     * the one that was recorded.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: ProgramsHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: ProgramsHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * super.addTo runs first so the model is in the controller before addWithDebugValidation
     * records it.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    fun program(program: Programs): ProgramsModel {
        onMutation()
        this.program = program
        return this
    }

    override fun id(id: Long): ProgramsModel {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): ProgramsModel {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): ProgramsModel {
        super.id(*ids)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ProgramsModel) return false
        if (!super.equals(other)) return false
        // runCatching makes a property read that throws count as null, so comparing such models
        // does not throw.
        if (runCatching { this.program }.getOrNull() != runCatching { other.program }.getOrNull()) return false
        if ((runCatching { this.clickListener }.getOrNull() == null) != (runCatching { other.clickListener }.getOrNull() == null)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Worked example: with super hash h, no program and a listener set, the result is 31 ×
        // (31h + 0) + 1 = 961h + 1.
        result = 31 * result + (runCatching { this.program }.getOrNull()?.hashCode() ?: 0)
        result = 31 * result + (if (runCatching { this.clickListener }.getOrNull() != null) 1 else 0)
        return result
    }

    override fun toString(): String = "ProgramsModel{" +
        "program=" + runCatching { this.program }.getOrNull() + ", " +
        "clickListener=" + runCatching { this.clickListener }.getOrNull() +
        "}" + super.toString()

    fun clickListener(clickListener: OnModelClickListener<ProgramsModel, ProgramsHolder>): ProgramsModel {
        onMutation()
        this.clickListener = WrappedEpoxyModelClickListener(clickListener)
        return this
    }
}
