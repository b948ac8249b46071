/*
 * Builds the Epoxy model for a blank spacer row from SpacerView. The chained setters set its four
 * paddings and its background color, each after calling onMutation, and equals, hashCode and
 * toString cover all five values. Once the model is added to a controller, the recorded hash is
 * checked before and after binding. Any change to a padding or the color after adding is therefore
 * caught by Epoxy's debug validation.
 */
package app.epoxy.models

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * The Epoxy model of [SpacerView], written as epoxy-processor writes it for an @EpoxyModelClass (the
 * processor's own dependencies are not served here, so it cannot run in this build).
 */
class SpacerView_ : SpacerView(), GeneratedModel<SpacerHolder> {
    /**
     * Each row gets a new SpacerHolder, and the parent is not used.
     */
    override fun createNewHolder(parent: ViewParent): SpacerHolder = SpacerHolder()

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: SpacerHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: SpacerHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * The hash that the bind checks rely on is recorded after the base addTo.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Padding values are stored as given, with no unit conversion or range check here.
     */
    fun startPadding(startPadding: Int): SpacerView_ {
        onMutation()
        this.startPadding = startPadding
        return this
    }

    fun topPadding(topPadding: Int): SpacerView_ {
        onMutation()
        this.topPadding = topPadding
        return this
    }

    fun endPadding(endPadding: Int): SpacerView_ {
        onMutation()
        this.endPadding = endPadding
        return this
    }

    fun bottomPadding(bottomPadding: Int): SpacerView_ {
        onMutation()
        this.bottomPadding = bottomPadding
        return this
    }

    fun backgroundColor(backgroundColor: Int): SpacerView_ {
        onMutation()
        this.backgroundColor = backgroundColor
        return this
    }

    override fun id(id: Long): SpacerView_ {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): SpacerView_ {
        super.id(id)
        return this
    }

    /**
     * Overridden only to keep the return type SpacerView_ for chaining. The ids are passed on
     * unchanged.
     */
    override fun id(vararg ids: Number?): SpacerView_ {
        super.id(*ids)
        return this
    }

    /**
     * All five style values take part. Two spacers with the same base state, the same paddings and
     * the same color are equal, so Epoxy's diff treats them as unchanged.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SpacerView_) return false
        if (!super.equals(other)) return false
        if (this.startPadding != other.startPadding) return false
        if (this.topPadding != other.topPadding) return false
        if (this.endPadding != other.endPadding) return false
        if (this.bottomPadding != other.bottomPadding) return false
        if (this.backgroundColor != other.backgroundColor) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // An Int hashes to itself, so a startPadding of 8 adds 8 to 31 times the base hash before
        // the next field is mixed in.
        result = 31 * result + this.startPadding.hashCode()
        result = 31 * result + this.topPadding.hashCode()
        result = 31 * result + this.endPadding.hashCode()
        result = 31 * result + this.bottomPadding.hashCode()
        result = 31 * result + this.backgroundColor.hashCode()
        return result
    }

    override fun toString(): String = "SpacerView_{" +
        "startPadding=" + this.startPadding + ", " +
        "topPadding=" + this.topPadding + ", " +
        "endPadding=" + this.endPadding + ", " +
        "bottomPadding=" + this.bottomPadding + ", " +
        "backgroundColor=" + this.backgroundColor +
        "}" + super.toString()
}
