/*
 * An Epoxy model that shows a list of Props as a two-column grid. bind gives the holder's
 * RecyclerView a GridLayoutManager and the adapter of the DraveLorController set through
 * controller(), then hands props to that controller. Equality, hash and text use the base model
 * and props but not the controller, so two models differing only in controller compare equal.
 * controller() calls onMutation, so Epoxy's debug validation reports a controller set after the
 * model was added.
 */
package app.dravelor

import android.view.ViewParent

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.zenvevio.data.Props
import com.zenvevio.vdp.DraveLorController

class DraveLorView : EpoxyModelWithHolder<DraveLorViewHolder>(), GeneratedModel<DraveLorViewHolder> {

    /**
     * The whole list is passed to controller.setData on every bind, and it must be set before
     * binding.
     */
    lateinit var props: List<Props>

    @JvmField
    var controller: DraveLorController? = null

    // Reads the attribute without failing when it has not been set yet.
    private fun propsOrNull(): List<Props>? = if (::props.isInitialized) props else null

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is DraveLorView) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        return propsOrNull() == other.propsOrNull()
    }

    override fun hashCode(): Int {
        val result = super.hashCode() * 28629151
        return result + (propsOrNull()?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "DraveLorView_{props=" + propsOrNull() + "}" + super.toString()
    }

    override fun handlePostBind(holder: DraveLorViewHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun bind(holder: DraveLorViewHolder, payloads: MutableList<Any>) {
        // Throws ClassCastException for any holder that is not a DraveLorViewHolder, which is
        // the type createNewHolder creates.
        bind(holder as DraveLorViewHolder)
    }

    override fun createNewHolder(parent: ViewParent): DraveLorViewHolder {
        return DraveLorViewHolder()
    }

    override fun bind(holder: DraveLorViewHolder) {
        val binding = holder.binding
        (binding.root as ConstraintLayout).context
        // The grid has two columns per row.
        val manager = GridLayoutManager((binding.root as ConstraintLayout).context, 2)
        val recycler = binding.recycler as RecyclerView
        recycler.layoutManager = manager
        val controller = this.controller
        recycler.adapter = controller!!.adapter
        // Props are handed over only after the controller's adapter is attached to the recycler.
        controller.setData(props)
    }

    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: DraveLorViewHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun bind(holder: DraveLorViewHolder, previouslyBoundModel: EpoxyModel<*>) {
        bind(holder as DraveLorViewHolder)
    }

    override fun getDefaultLayout(): Int {
        return 2131558720
    }

    override fun id(id: Long): DraveLorView {
        super.id(id)
        return this
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        holder: DraveLorViewHolder
    ) {
    }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: DraveLorViewHolder) {
    }

    override fun unbind(holder: DraveLorViewHolder) {
    }

    // ---- Setters of the generated model that the video page's controller chains.

    override fun id(id: CharSequence?): DraveLorView {
        super.id(id)
        return this
    }

    fun controller(controller: DraveLorController): DraveLorView {
        // Tells Epoxy the model is changing. With validation enabled, this throws if the model was
        // already added to a controller.
        onMutation()
        this.controller = controller
        return this
    }
}
