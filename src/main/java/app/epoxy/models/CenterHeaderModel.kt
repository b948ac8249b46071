package app.epoxy.models

import android.view.View
import android.view.ViewParent
import app.binding3.CenterHeaderBinding
import app.ui.ColorResolver
import com.airbnb.epoxy.zzaa
import com.airbnb.epoxy.zzaj
import com.airbnb.epoxy.zzax
import com.airbnb.epoxy.zzbf
import com.airbnb.epoxy.zzq
import com.airbnb.epoxy.zzu
import com.airbnb.epoxy.zzy

/**
 * Implements both zzaa and zzaj; bind runs from both the zzaa and zzg overrides, so it must give
 * the same result however often it is called.
 */
class CenterHeaderModel : zzaa<CenterHeaderModel.ItemViewHolder>(), zzaj<CenterHeaderModel.ItemViewHolder> {
    var titleRes: Int = 2131951739

    var titleString: String? = null

    var bgColor: Int? = null

    lateinit var onClickListener: zzbf

    var onAddClickListener: View.OnClickListener? = null

    var addButtonVisible: Boolean? = false

    // equals, hashCode and toString must not fail while the click listener is still unset.
    private fun hasOnClickListener(): Boolean = ::onClickListener.isInitialized

    fun bind(holder: ItemViewHolder) {
        val b = holder.binding
        // A non-null titleString always wins; titleRes is used only when titleString is null.
        titleString?.let {
            b.label.text = it
        } ?: run {
            b.label.setText(titleRes)
        }
        // onClickListener is lateinit, so binding before onClickListener(...) has been called
        // throws UninitializedPropertyAccessException.
        b.firstIcon.setOnClickListener(onClickListener)
        b.secondIcon.setOnClickListener(onAddClickListener)
        // Only an explicit false hides the second icon; null counts as visible.
        b.secondIcon.visibility = if (addButtonVisible == false) View.GONE else View.VISIBLE

        // bgColor holds a color resource id that ColorResolver resolves, not a color int. When
        // bgColor is null the background is not touched, so a reused view keeps the color from its
        // last bind.
        bgColor?.let {
            val colorRes = it ?: 2131100379
            b.rootLayout.setBackgroundColor(ColorResolver.getColor(b.rootLayout.context, colorRes))
        }
    }

    fun onClickListener(listener: zzax): CenterHeaderModel {
        zzr()
        onClickListener = zzbf(listener)
        return this
    }

    override fun zza(position: Int, holder: ItemViewHolder) {
        zzz(position, "The model was changed during the bind call.")
    }

    override fun zzaa(holder: ItemViewHolder) {
        bind(holder)
    }

    override fun zzab(parent: ViewParent): ItemViewHolder {
        return ItemViewHolder()
    }

    override fun zzb(position: Int, holder: ItemViewHolder) {
        zzz(position, "The model was changed between being added to the controller and being bound.")
    }

    override fun zzc(controller: zzq) {
        controller.addInternal(this)
        zzd(controller)
    }

    override fun zzg(holder: ItemViewHolder) {
        bind(holder)
    }

    override fun zzk(): Int {
        return 2131558449
    }

    override fun zzn(id: Long): zzy<ItemViewHolder> {
        super.zzn(id)
        return this
    }

    override fun zzu(
            x: Float,
            y: Float,
            width: Int,
            height: Int,
            holder: ItemViewHolder
    ) {
    }

    override fun zzv(visibilityState: Int, holder: ItemViewHolder) {
    }

    override fun zzy(holder: ItemViewHolder) {
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CenterHeaderModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (titleRes != other.titleRes) {
            return false
        }
        if (titleString != other.titleString) {
            return false
        }
        if (bgColor != other.bgColor) {
            return false
        }
        // Listeners are compared only by whether they are set, so swapping one listener for
        // another does not change equality.
        if (hasOnClickListener() != other.hasOnClickListener()) {
            return false
        }
        if (onAddClickListener == null != (other.onAddClickListener == null)) {
            return false
        }
        return if (addButtonVisible != other.addButtonVisible) {
            false
        } else true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // 28629151 is 31^5. Overflow simply wraps, which is harmless for a hash.
        result = 28629151 * result + titleRes
        result = 31 * result + (titleString?.hashCode() ?: 0)
        result = 31 * result + (bgColor?.hashCode() ?: 0)
        result = 31 * result + if (hasOnClickListener()) 1 else 0
        result = 31 * result + if (onAddClickListener != null) 1 else 0
        result = 31 * result + (addButtonVisible?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CenterHeaderView_{" +
                "titleRes=" + titleRes +
                ", titleString=" + titleString +
                ", bgColor=" + bgColor +
                ", onClickListener=" + (if (hasOnClickListener()) onClickListener else null) +
                ", onAddClickListener=" + onAddClickListener +
                ", addButtonVisible=" + addButtonVisible +
                "}" +
                super.toString()
    }

    class ItemViewHolder : zzu() {
        lateinit var binding: CenterHeaderBinding
        /**
         * binding is unset until this runs; reading it earlier throws.
         */
        override fun zza(itemView: View) {
            binding = CenterHeaderBinding.bind(itemView)
        }
    }
}
