package app.dravelor

import android.view.ViewParent

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.zzaa
import com.airbnb.epoxy.zzaj
import com.airbnb.epoxy.zzq
import com.airbnb.epoxy.zzu
import com.airbnb.epoxy.zzy
import com.zenvevio.data.Props
import com.zenvevio.vdp.DraveLorController

/**
 * Shows a list of Props in a nested grid. Equality and hash use only props and super, never the
 * controller.
 */
class DraveLorView : zzaa(), zzaj {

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
        // Lists compare element by element, so an equal but separate list counts as unchanged.
        return propsOrNull() == other.propsOrNull()
    }

    override fun hashCode(): Int {
        val result = super.hashCode() * 28629151
        return result + (propsOrNull()?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "DraveLorView_{props=" + propsOrNull() + "}" + super.toString()
    }

    override fun zza(position: Int, holder: Any?) {
        zzz(position, "The model was changed during the bind call.")
    }

    override fun zzaa(holder: zzu) {
        // Throws ClassCastException for any holder that is not a DraveLorViewHolder, which is
        // the type zzab creates.
        bind(holder as DraveLorViewHolder)
    }

    override fun zzab(parent: ViewParent): zzu {
        return DraveLorViewHolder()
    }

    fun bind(holder: DraveLorViewHolder) {
        val binding = holder.binding
        (binding.root as ConstraintLayout).context
        val manager = GridLayoutManager()
        val recycler = binding.recycler as RecyclerView
        // Every bind installs a fresh layout manager on the recycler.
        recycler.layoutManager = manager
        val controller = this.controller
        // Throws NullPointerException when controller is unset.
        recycler.adapter = controller!!.adapter
        // Data is handed over only after the adapter is attached. Props must already be set.
        controller.setData(props)
    }

    override fun zzb(position: Int, holder: Any?) {
        zzz(position, "The model was changed between being added to the controller and being bound.")
    }

    override fun zzc(controller: zzq) {
        controller.addInternal(this)
        zzd(controller)
    }

    override fun zzg(holder: Any?) {
        bind(holder as DraveLorViewHolder)
    }

    override fun zzk(): Int {
        return 2131558720
    }

    override fun zzn(id: Long): zzy {
        super.zzn(id)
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
