/*
 * Epoxy model that shows a single subtitle string in a TextView row. Epoxy creates the holder, the
 * holder captures the TextView, and bind copies subTitle into binding.label. The pre- and
 * post-bind checks fail if subTitle changes after the model has been added, because hashCode
 * depends on it.
 */
package app.nutrition.views

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel

class IngredientSubTitleView : EpoxyModelWithHolder<IngredientSubTitleHolder>(), GeneratedModel<IngredientSubTitleHolder> {
    /**
     * Must be assigned before bind, which reads it directly and throws if it is unset; equals,
     * hashCode and toString treat the unset state as null.
     */
    lateinit var subTitle: String

    override fun bind(holder: IngredientSubTitleHolder) {
        val binding = holder.binding
        binding.label.text = subTitle
    }

    override fun handlePostBind(holder: IngredientSubTitleHolder, position: Int) {
        // Compares the current hashCode with the value recorded in addTo and throws with this
        // message if they differ.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: IngredientSubTitleHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }


    override fun getDefaultLayout(): Int {
        // Layout resource inflated for this row; its root must be a TextView for the holder's cast
        // to work.
        return 2131558686
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun equals(`object`: Any?): Boolean {
        if (`object` === this) {
            return true
        }
        if (`object` !is IngredientSubTitleView) {
            return false
        }
        if (!super.equals(`object`)) {
            return false
        }
        val that = `object`
        // Two models with unset subtitles compare equal, because both sides become null.
        val subTitle = if (this::subTitle.isInitialized) this.subTitle else null
        val thatSubTitle = if (that::subTitle.isInitialized) that.subTitle else null
        if (subTitle != thatSubTitle) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 28629151 * result + (if (this::subTitle.isInitialized) subTitle.hashCode() else 0)
        return result
    }

    override fun toString(): String {
        return "IngredientSubTitleView_{" +
                "subTitle=" + (if (this::subTitle.isInitialized) subTitle else null) +
                "}" + super.toString()
    }


    override fun id(id: Long): IngredientSubTitleView {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): IngredientSubTitleView {
        super.id(id)
        return this
    }

    override fun createNewHolder(parent: ViewParent): IngredientSubTitleHolder {
        // Only creates the holder; Epoxy supplies the view later through bindView.
        return IngredientSubTitleHolder()
    }

    override fun onVisibilityChanged(x: Float, y: Float, totalWidth: Int, totalHeight: Int, holder: IngredientSubTitleHolder) {
    }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: IngredientSubTitleHolder) {
    }

    /**
     * Leaves the label text in place; the next bind overwrites it.
     */
    override fun unbind(holder: IngredientSubTitleHolder) {
    }
}
