/*
 * Holds the settings of one empty-state row for an Epoxy controller: resource IDs for the title,
 * subtitle, image and button text, an EmptyDataType, and two click listeners. Each setter calls
 * onMutation before writing and returns the model, so calls can be chained. Once the model has
 * been added to a controller with debug validation on, any further setter call throws. addTo
 * records the model's state, and the pre- and post-bind hooks check that it has not changed.
 * equals, hashCode and toString cover the five data fields but not the listeners.
 */
package app.epoxy.models

import android.view.View
import android.view.ViewParent
import app.profile.model.EmptyDataType
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener

/**
 * The Epoxy model of [EmptyDataView], written as epoxy-processor writes it for an @EpoxyModelClass (the
 * processor's own dependencies are not served here, so it cannot run in this build).
 */
class EmptyDataModel : EmptyDataView(), GeneratedModel<EmptyDataHolder> {
    /**
     * Each new view gets its own EmptyDataHolder; the parent argument is not used.
     */
    override fun createNewHolder(parent: ViewParent): EmptyDataHolder = EmptyDataHolder()

    /**
     * Runs before binding. If the hash differs from the one recorded when the model was added,
     * Epoxy throws with this message and the position.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: EmptyDataHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: EmptyDataHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // With debug validation on, this records the controller and the model's hash, which the
        // two bind hooks compare against.
        addWithDebugValidation(controller)
    }

    fun onClickListener(onClickListener: View.OnClickListener): EmptyDataModel {
        onMutation()
        this.onClickListener = onClickListener
        return this
    }

    /**
     * Wraps the model-aware listener so it can be stored in the same onClickListener field as a
     * plain View.OnClickListener.
     */
    fun onClickListener(onClickListener: OnModelClickListener<EmptyDataModel, EmptyDataHolder>): EmptyDataModel {
        onMutation()
        this.onClickListener = WrappedEpoxyModelClickListener(onClickListener)
        return this
    }

    /**
     * Accepts null, which clears the listener.
     */
    fun browseClassesClickListener(browseClassesClickListener: View.OnClickListener?): EmptyDataModel {
        onMutation()
        this.browseClassesClickListener = browseClassesClickListener
        return this
    }

    fun title(title: Int): EmptyDataModel {
        onMutation()
        this.title = title
        return this
    }

    fun subtitle(subtitle: Int): EmptyDataModel {
        onMutation()
        this.subtitle = subtitle
        return this
    }

    fun emptyDataType(emptyDataType: EmptyDataType): EmptyDataModel {
        onMutation()
        this.emptyDataType = emptyDataType
        return this
    }

    fun image(image: Int): EmptyDataModel {
        onMutation()
        this.image = image
        return this
    }

    fun buttonText(buttonText: Int): EmptyDataModel {
        onMutation()
        this.buttonText = buttonText
        return this
    }

    override fun id(id: Long): EmptyDataModel {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): EmptyDataModel {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): EmptyDataModel {
        super.id(*ids)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EmptyDataModel) return false
        if (!super.equals(other)) return false
        if (title != other.title || subtitle != other.subtitle || image != other.image || buttonText != other.buttonText) return false
        // If reading emptyDataType throws, runCatching turns the result into null. Two models with
        // it unset then compare as equal instead of throwing during the diff.
        if (runCatching { emptyDataType }.getOrNull() != runCatching { other.emptyDataType }.getOrNull()) return false
        return true
    }

    /**
     * Mixes in each field as 31*result+value. With super hash 1, title 2 and subtitle 0, the
     * result is 33 after the title step and 1023 after the subtitle step. Both listeners are left
     * out, so changing only a listener does not change the hash.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + title
        result = 31 * result + subtitle
        result = 31 * result + (runCatching { emptyDataType }.getOrNull()?.hashCode() ?: 0)
        result = 31 * result + image
        result = 31 * result + buttonText
        return result
    }

    /**
     * An unset emptyDataType prints as null instead of throwing.
     */
    override fun toString(): String = "EmptyDataView_{title=" + title + ", subtitle=" + subtitle + ", emptyDataType=" +
        runCatching { emptyDataType }.getOrNull() + ", image=" + image + ", buttonText=" + buttonText + "}" + super.toString()
}
