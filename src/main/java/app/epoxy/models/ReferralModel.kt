/*
 * Describes a referral banner that can be tapped in an Epoxy list; its only state is the click
 * listener, which bind puts on the root view. Because equality and hashing see only whether a
 * listener is set, any two such models with the same base state and a listener count as equal. The
 * setter calls onMutation first, and addTo records state for the checks run around each bind.
 */
package app.epoxy.models

import android.view.View
import android.view.ViewParent
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.zenvevio.R

class ReferralModel : EpoxyModelWithHolder<ReferralHolder>(), GeneratedModel<ReferralHolder> {
  var clickListener: View.OnClickListener? = null

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReferralModel) return false
    if (!super.equals(other)) return false
    val that = other
    if ((clickListener == null) !=
        (that.clickListener == null)) return false
    return true
  }

  /**
   * With no other fields, the result is 28629151 times the base hash plus 1 when a listener is
   * set, else plus 0.
   */
  override fun hashCode(): Int {
    var result = super.hashCode()
    // 28629151 == 31^5
    result = 28629151 * result + (if (clickListener != null) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "ReferralView_{" +
        "clickListener=" + clickListener +
        "}" +
        super.toString()
  }

  override fun handlePreBind(
    eih: EpoxyViewHolder,
    holder: ReferralHolder,
    position: Int
  ) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
        position)
  }

  override fun handlePostBind(
    holder: ReferralHolder,
    position: Int
  ) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position)
  }

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  override fun bind(holder: ReferralHolder) {
    // A null listener removes any tap handler from the root.
    with(holder.binding) {
      (root as ConstraintLayout).setOnClickListener(clickListener)
    }
  }

  override fun unbind(holder: ReferralHolder) {
    super.unbind(holder)
  }

  override fun id(id: Long): ReferralModel {
    super.id(id)
    return this
  }

  override fun getDefaultLayout(): Int {
    return R.layout.epoxy_provider
  }

  override fun onVisibilityStateChanged(
    visibilityState: Int,
    holder: ReferralHolder
  ) {
  }

  override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleTop: Int,
    visibleBottom: Int,
    holder: ReferralHolder
  ) {
  }

  override fun createNewHolder(parent: ViewParent): ReferralHolder {
    return ReferralHolder()
  }

  // The setter the settings list calls, as the generated model has it: taps on the banner go to the
  // listener with this model.
  @Suppress("UNCHECKED_CAST")
  fun clickListener(listener: com.airbnb.epoxy.OnModelClickListener<*, *>): ReferralModel {
    onMutation()
    // The listener is accepted with any type arguments and cast unchecked to this model's types
    // before it is wrapped, so taps report this model and its holder.
    this.clickListener = com.airbnb.epoxy.WrappedEpoxyModelClickListener(listener as com.airbnb.epoxy.OnModelClickListener<ReferralModel, ReferralHolder>)
    return this
  }

  override fun id(id: CharSequence?): ReferralModel {
    super.id(id)
    return this
  }
}
