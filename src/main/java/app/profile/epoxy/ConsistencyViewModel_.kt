/*
 * An Epoxy model that carries a Streaks value for the achievements tab. Its setter calls
 * onMutation before changing state, so Epoxy's debug checks catch edits made after the model was
 * added. Its id overloads return this so calls can chain. equals and hashCode include streak, so
 * Epoxy's diff rebinds the row when the streak changes.
 */
package app.profile.epoxy

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.zenvevio.data.Streaks

/**
 * The Epoxy model of [ConsistencyViewModel], written as epoxy-processor writes it for an @EpoxyModelClass (the processor
 * cannot run in this build), with the setters the achievements tab calls.
 */
class ConsistencyViewModel_ : ConsistencyViewModel(), GeneratedModel<StatsViewHolder> {
    override fun createNewHolder(parent: ViewParent): StatsViewHolder = StatsViewHolder()

    /**
     * Fails fast if the model's hash changed between being added to a controller and being bound.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: StatsViewHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: StatsViewHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * Registers the model for the validation above once the base class has added it.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    fun streak(streak: Streaks): ConsistencyViewModel_ {
        // onMutation must run before the assignment, so that changing a model that is already
        // added is reported.
        onMutation()
        this.streak = streak
        return this
    }

    fun streak(): Streaks = streak

    override fun id(id: Long): ConsistencyViewModel_ {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): ConsistencyViewModel_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): ConsistencyViewModel_ {
        super.id(*ids)
        return this
    }

    /**
     * Equality first requires the base model's equality, including id and layout, and then the
     * same streak.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConsistencyViewModel_) return false
        if (!super.equals(other)) return false
        if (this.streak != other.streak) return false
        return true
    }

    /**
     * Hashes in streak with the usual 31 multiplier, matching equals, so the diff sees a new
     * streak as a changed model.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + this.streak.hashCode()
        return result
    }

    override fun toString(): String = "ConsistencyViewModel_{" +
        "streak=" + this.streak +
        "}" + super.toString()
}
