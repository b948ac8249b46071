package app.nutrition.views

import android.view.ViewParent
import com.airbnb.epoxy.zzaa
import com.airbnb.epoxy.zzaj
import com.airbnb.epoxy.zzq
import com.airbnb.epoxy.zzu
import com.airbnb.epoxy.zzy

/**
 * Shows one subtitle string in a TextView.
 */
class IngredientSubTitleView : zzaa(), zzaj {
    lateinit var subTitle: String

    /**
     * Throws UninitializedPropertyAccessException if subTitle was never set.
     */
    fun bind(holder: IngredientSubTitleHolder) {
        val binding = holder.binding
        binding.label.text = subTitle
    }

    override fun zza(position: Int, holder: Any?) {
        zzz(position, "The model was changed during the bind call.")
    }

    override fun zzb(position: Int, holder: Any?) {
        zzz(position, "The model was changed between being added to the controller and being bound.")
    }

    override fun zzg(holder: Any?) {
        // Any holder that is not an IngredientSubTitleHolder throws ClassCastException.
        bind(holder as IngredientSubTitleHolder)
    }

    override fun zzk(): Int {
        return 2131558686
    }

    public override fun zzc(controller: zzq) {
        controller.addInternal(this)
        zzd(controller)
    }

    /**
     * An uninitialized subTitle counts as null, so two models that both lack it are equal when
     * super.equals agrees.
     */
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
        val subTitle = if (this::subTitle.isInitialized) this.subTitle else null
        val thatSubTitle = if (that::subTitle.isInitialized) that.subTitle else null
        if (subTitle != thatSubTitle) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // An uninitialized subTitle adds 0, matching how equals treats it as null.
        result = 28629151 * result + (if (this::subTitle.isInitialized) subTitle.hashCode() else 0)
        return result
    }

    override fun toString(): String {
        // Prints null for an uninitialized subTitle instead of throwing.
        return "IngredientSubTitleView_{" +
                "subTitle=" + (if (this::subTitle.isInitialized) subTitle else null) +
                "}" + super.toString()
    }

    override fun zzaa(holder: zzu) {
        bind(holder as IngredientSubTitleHolder)
    }

    override fun zzn(id: Long): zzy {
        super.zzn(id)
        return this
    }

    override fun zzab(parent: ViewParent): zzu {
        return IngredientSubTitleHolder()
    }

    override fun zzu(x: Float, y: Float, totalWidth: Int, totalHeight: Int, holder: Any?) {
    }

    override fun zzv(visibilityState: Int, holder: Any?) {
    }

    override fun zzy(holder: Any?) {
    }
}
