package app.profile.epoxy

import app.R
import android.graphics.Paint
import android.view.ViewParent
import com.airbnb.epoxy.zzaa
import com.airbnb.epoxy.zzaj
import com.airbnb.epoxy.zzax
import com.airbnb.epoxy.zzbf
import com.airbnb.epoxy.zzq
import com.airbnb.epoxy.zzu
import com.airbnb.epoxy.zzy

class BottomViewModel : zzaa(), zzaj {
  var titleRes: Int = 0
  lateinit var onClickListener: zzbf

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is BottomViewModel) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    if (titleRes != other.titleRes) {
      return false
    }
    // Only whether a listener is set is compared, not which one, so replacing a listener alone
    // leaves the models equal.
    if (::onClickListener.isInitialized != other::onClickListener.isInitialized) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 28629151 * result + titleRes
    // Adds 1 or 0 for whether a listener is set, in line with equals.
    result = 31 * result + if (::onClickListener.isInitialized) 1 else 0
    return result
  }

  override fun toString(): String {
    return "BottomView_{" +
      "title=" + titleRes +
      ", onClickListener=" + (if (::onClickListener.isInitialized) onClickListener else null) +
      "}" + super.toString()
  }

  override fun zza(
    position: Int,
    previouslyBoundModel: Any?,
  ) {
    zzz(position, "The model was changed during the bind call.")
  }

  override fun zzaa(holder: zzu) {
    bindHolder(holder as BottomViewHolder)
  }

  override fun zzab(parent: ViewParent): zzu {
    return BottomViewHolder()
  }

  override fun zzb(
    position: Int,
    previouslyBoundModel: Any?,
  ) {
    zzz(
        position,
        "The model was changed between being added to the controller and being bound.",
    )
  }

  override fun zzc(holder: zzq) {
    holder.addInternal(this)
    zzd(holder)
  }

  override fun zzg(`object`: Any) {
    bindHolder(`object` as BottomViewHolder)
  }

  fun bindHolder(holder: BottomViewHolder) {
    val binding = holder.binding

    // titleRes must name a real string resource; the default 0 is not one, and getString throws
    // for it.
    val title = binding.leftPanel.resources.getString(titleRes)
    with (binding.label) {
      text = title
      // OR adds the underline and keeps any paint flags already set.
      paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
    // onClickListener must be set through withClickListener first; an unset lateinit throws here.
    binding.rightPanel.setOnClickListener(onClickListener)
  }

  override fun zzk(): Int {
    return R.layout.view_two_panel
  }

  fun withClickListener(onClickListener: zzax?): BottomViewModel {
    zzr()
    // A null listener is still wrapped, so onClickListener is set either way.
    this.onClickListener = zzbf(onClickListener)
    return this
  }

  override fun zzn(id: Long): zzy {
    super.zzn(id)
    return this
  }

  override fun zzu(
    totalSpanCount: Float,
    width: Float,
    height: Int,
    position: Int,
    holder: Any,
  ) {
    holder as BottomViewHolder
  }

  override fun zzv(previouslyBoundPosition: Int, postModel: Any) {
    val holder = postModel as BottomViewHolder
  }

  override fun zzy(`object`: Any) {
    val holder = `object` as BottomViewHolder
  }
}
