/*
 * An Epoxy model that shows one Props item. Binding loads props.url into the holder's prop view
 * through Coil and puts props.title into the title view. Equality, hash and text form combine the
 * base model with props, read through propsOrNull so a model whose props was never set can still
 * be compared and printed. Epoxy creates the holder with createNewHolder, then runs handlePreBind,
 * a bind overload and handlePostBind. Those hooks make Epoxy's debug validation fail if the model
 * changed after addTo or during binding.
 */
package app.dravelor

import android.view.ViewParent

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.zenvevio.data.Props
import app.dravelor.ImageTextHolder as DraveLorDataHolder
import coil.Coil
import coil.decode.SvgDecoder.Factory
import coil.request.ImageRequest.Builder

class DraveLorDataView : EpoxyModelWithHolder<DraveLorDataHolder>(), GeneratedModel<DraveLorDataHolder> {

    /**
     * Must be set before binding, since bind reads it directly and a lateinit property throws
     * UninitializedPropertyAccessException when unset.
     */
    lateinit var props: Props

    // Reads the attribute without failing when it has not been set yet.
    private fun propsOrNull(): Props? = if (::props.isInitialized) props else null

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is DraveLorDataView) {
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
        return "DraveLorDataView_{props=" + propsOrNull() + "}" + super.toString()
    }

    override fun handlePostBind(holder: DraveLorDataHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun bind(holder: DraveLorDataHolder, payloads: MutableList<Any>) {
        // Throws ClassCastException for any holder that is not a DraveLorDataHolder, which is
        // the type createNewHolder creates.
        bind(holder as DraveLorDataHolder)
    }

    override fun createNewHolder(parent: ViewParent): DraveLorDataHolder {
        return DraveLorDataHolder()
    }

    override fun bind(holder: DraveLorDataHolder) {
        val binding = holder.binding
        val url = props.url
        val prop = binding.prop
        // The branch is chosen by file suffix alone. A url ending in ".svg" gets the SVG decoder,
        // while any other url, including null, takes the else branch with Coil's default decoding.
        if (url != null && url.endsWith(".svg")) {
            // SVG images are loaded with their own decoder
            val imageLoader = Coil.imageLoader(prop.context)
            val request = Builder(prop.context)
            request.data(props.url)
            request.target(prop)
            request.decoderFactory(Factory())
            // enqueue works asynchronously, so the title below is set before the image arrives.
            imageLoader.enqueue(request.build())
        } else {
            val imageLoader = Coil.imageLoader(prop.context)
            val request = Builder(prop.context)
            request.data(props.url)
            request.target(prop)
            imageLoader.enqueue(request.build())
        }
        binding.title.text = props.title
    }

    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: DraveLorDataHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // This records the model's state after adding, so handlePreBind and handlePostBind can
        // detect later changes.
        addWithDebugValidation(controller)
    }

    override fun bind(holder: DraveLorDataHolder, previouslyBoundModel: EpoxyModel<*>) {
        // The previously bound model is ignored and everything is rebound.
        bind(holder as DraveLorDataHolder)
    }

    override fun getDefaultLayout(): Int {
        return 2131558721
    }

    override fun id(id: Long): DraveLorDataView {
        super.id(id)
        return this
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        holder: DraveLorDataHolder
    ) {
    }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: DraveLorDataHolder) {
    }

    /**
     * Nothing is cleared here. The next bind overwrites both the image and the title.
     */
    override fun unbind(holder: DraveLorDataHolder) {
    }

    // ---- Setters of the generated model that the props controller chains.

    override fun id(id: CharSequence?): DraveLorDataView {
        // Returns this model's own type so setter calls can keep chaining.
        super.id(id)
        return this
    }
}
