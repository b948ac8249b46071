package app.dravelor

import android.view.ViewParent

import com.airbnb.epoxy.zzaa
import com.airbnb.epoxy.zzaj
import com.airbnb.epoxy.zzq
import com.airbnb.epoxy.zzu
import com.airbnb.epoxy.zzy
import com.zenvevio.data.Props
import imageloader.ImageLoaders
import imagerequest.ImageRequestBuilder

/**
 * Shows one Props item. Equality and hash include props, so a changed props value makes the model
 * differ.
 */
class DraveLorDataView : zzaa(), zzaj {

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
        // Two models whose props are both unset compare equal, and reading an unset props never
        // throws here.
        return propsOrNull() == other.propsOrNull()
    }

    override fun hashCode(): Int {
        // The super hash is scaled before the props hash is added, so both parts count; an unset
        // props adds 0.
        val result = super.hashCode() * 28629151
        return result + (propsOrNull()?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "DraveLorDataView_{props=" + propsOrNull() + "}" + super.toString()
    }

    override fun zza(position: Int, holder: Any?) {
        zzz(position, "The model was changed during the bind call.")
    }

    override fun zzaa(holder: zzu) {
        // Throws ClassCastException for any holder that is not a DraveLorDataHolder, which is
        // the type zzab creates.
        bind(holder as DraveLorDataHolder)
    }

    override fun zzab(parent: ViewParent): zzu {
        return DraveLorDataHolder()
    }

    /**
     * Props must be set before binding, or reading it throws UninitializedPropertyAccessException.
     */
    fun bind(holder: DraveLorDataHolder) {
        val binding = holder.binding
        val url = props.url
        val prop = binding.prop
        // endsWith is case-sensitive, so "a.SVG" takes the default path. A null url also takes the
        // default path, with null data.
        if (url != null && url.endsWith(".svg")) {
            // SVG images are loaded with their own decoder
            val imageLoader = ImageLoaders.imageLoader(prop.context)
            val request = ImageRequestBuilder(prop.context)
            request.data = props.url
            request.target(prop)
            request.decoderFactory = SvgDecoderFactory()
            imageLoader.enqueue(request.build())
        } else {
            val imageLoader = ImageLoaders.imageLoader(prop.context)
            val request = ImageRequestBuilder(prop.context)
            request.data = props.url
            request.target(prop)
            imageLoader.enqueue(request.build())
        }
        binding.title.text = props.title
    }

    override fun zzb(position: Int, holder: Any?) {
        zzz(position, "The model was changed between being added to the controller and being bound.")
    }

    override fun zzc(controller: zzq) {
        controller.addInternal(this)
        zzd(controller)
    }

    override fun zzg(holder: Any?) {
        bind(holder as DraveLorDataHolder)
    }

    override fun zzk(): Int {
        return 2131558721
    }

    override fun zzn(id: Long): zzy {
        super.zzn(id)
        // Returns this so the call can be chained.
        return this
    }

    override fun zzu(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        holder: Any?
    ) {
    }

    override fun zzv(visibilityState: Int, holder: Any?) {
    }

    override fun zzy(holder: Any?) {
    }
}
