/*
 * Epoxy model for an empty-list row whose only data is a message string. The message setter calls
 * onMutation and returns the model for chaining. addTo records the state under debug validation,
 * and the bind hooks throw if the model changed after that. Apart from the super state, equals and
 * hashCode depend on the message alone.
 */
package app.epoxy.models

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * The Epoxy model of [EmptyListView], written as epoxy-processor writes it for an @EpoxyModelClass (the
 * processor's own dependencies are not served here, so it cannot run in this build).
 */
class EmptyListModel_ : EmptyListView(), GeneratedModel<EmptyListHolder> {
    /**
     * Each created view gets a fresh EmptyListHolder.
     */
    override fun createNewHolder(parent: ViewParent): EmptyListHolder = EmptyListHolder()

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: EmptyListHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: EmptyListHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Called after the model is added to a controller with debug validation on, this throws
     * through onMutation.
     */
    fun message(message: String): EmptyListModel_ {
        onMutation()
        this.message = message
        return this
    }

    override fun id(id: Long): EmptyListModel_ {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): EmptyListModel_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): EmptyListModel_ {
        super.id(*ids)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EmptyListModel_) return false
        if (!super.equals(other)) return false
        // A message whose read throws counts as null. Two unset models are therefore equal, and no
        // exception escapes the comparison.
        if (runCatching { this.message }.getOrNull() != runCatching { other.message }.getOrNull()) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // An unset message adds 0, so the result is just 31 times the super hash.
        result = 31 * result + (runCatching { this.message }.getOrNull()?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "EmptyListModel_{" +
        "message=" + runCatching { this.message }.getOrNull() +
        "}" + super.toString()
}
