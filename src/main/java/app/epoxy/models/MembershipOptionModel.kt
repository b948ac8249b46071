/*
 * Epoxy model for one membership option. It holds a Subscriptions value and a callback that takes
 * that value and a Boolean. Setters call onMutation and return the model for chaining. addTo
 * records the state under debug validation, and the bind hooks throw if it changes afterwards.
 * equals and hashCode read both fields through runCatching, so a field that throws on read counts
 * as null.
 */
package app.epoxy.models

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.zenvevio.data.Subscriptions

/**
 * The Epoxy model of [MembershipOptionView], written as epoxy-processor writes it for an @EpoxyModelClass (the
 * processor's own dependencies are not served here, so it cannot run in this build).
 */
class MembershipOptionModel : MembershipOptionView(), GeneratedModel<MembershipOptionHolder> {
    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: MembershipOptionHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: MembershipOptionHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    fun option(option: Subscriptions): MembershipOptionModel {
        onMutation()
        this.option = option
        return this
    }

    /**
     * The callback is stored as given. Because equals notes only whether it is set, swapping one
     * callback for another does not make the models differ.
     */
    fun clickListener(clickListener: (Subscriptions, Boolean) -> Unit): MembershipOptionModel {
        onMutation()
        this.clickListener = clickListener
        return this
    }

    override fun id(id: Long): MembershipOptionModel {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): MembershipOptionModel {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): MembershipOptionModel {
        super.id(*ids)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MembershipOptionModel) return false
        if (!super.equals(other)) return false
        // Options are compared with their own equals; an option that cannot be read counts as null
        // on either side.
        if (runCatching { option }.getOrNull() != runCatching { other.option }.getOrNull()) return false
        // Compares whether the callback is present, not which callback it is, in line with the 1
        // or 0 that hashCode adds.
        if ((runCatching { clickListener }.getOrNull() == null) != (runCatching { other.clickListener }.getOrNull() == null)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (runCatching { option }.getOrNull()?.hashCode() ?: 0)
        result = 31 * result + (if (runCatching { clickListener }.getOrNull() != null) 1 else 0)
        return result
    }

    /**
     * The string names only the option; the callback is left out.
     */
    override fun toString(): String = "MembershipOptionModel_{option=" + runCatching { option }.getOrNull() + "}" + super.toString()
}
