/*
 * Epoxy model for the error row. It shows one error string, inflates R.layout.disclaimer and binds
 * through ErrorViewHolder. Setting the error goes through onMutation, so changes made after the
 * model is added are caught under debug validation. The bind hooks also check that its hash stayed
 * the same. equals and hashCode use the error text on top of the super state.
 */
package app.epoxy.models

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * The Epoxy model of [ErrorView], written as epoxy-processor writes it for an @EpoxyModelClass (the
 * processor's own dependencies are not served here, so it cannot run in this build).
 */
class ErrorView_ : ErrorView(), GeneratedModel<ErrorViewHolder> {
    /**
     * Each created view gets a new holder of the disclaimer holder type.
     */
    override fun createNewHolder(parent: ViewParent): ErrorViewHolder = ErrorViewHolder()

    /**
     * The error row reuses the disclaimer layout, so its views must match what that holder reads.
     */
    override fun getDefaultLayout(): Int = R.layout.disclaimer

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: ErrorViewHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: ErrorViewHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    fun error(error: String): ErrorView_ {
        onMutation()
        this.error = error
        return this
    }

    override fun id(id: Long): ErrorView_ {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): ErrorView_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): ErrorView_ {
        super.id(*ids)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ErrorView_) return false
        if (!super.equals(other)) return false
        // A read of error that throws is treated as null on both sides, so two unset models are
        // equal.
        if (runCatching { this.error }.getOrNull() != runCatching { other.error }.getOrNull()) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // With super hash h and error "x", the result is 31*h+120; with the error unset it is
        // 31*h.
        result = 31 * result + (runCatching { this.error }.getOrNull()?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "ErrorView_{" +
        "error=" + runCatching { this.error }.getOrNull() +
        "}" + super.toString()
}
