/*
 * Describes one radio choice for a playlist in an Epoxy list: the controller chains id, item and
 * clickListener, and bind sets the button's checked state, label and tap handler from the item.
 * Setters call onMutation first, and addTo records the model's state for the checks around bind.
 * Equality covers the item and only whether a listener is set.
 */
package app.epoxy.models

import android.view.View
import android.view.ViewParent
import android.widget.RadioButton
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.zenvevio.R
import com.zenvevio.data.PlaylistResult

class RadioButtonModel : EpoxyModelWithHolder<RadioButtonHolder>(), GeneratedModel<RadioButtonHolder> {
  /**
   * Null until item is called; the item getter throws before then.
   */
  private var item_PlaylistResult: PlaylistResult? = null

  var item: PlaylistResult
    get() = item_PlaylistResult
        ?: throw UninitializedPropertyAccessException("lateinit property item has not been initialized")
    set(item) {
      this.item_PlaylistResult = item
    }

  var onClickListener: View.OnClickListener? = null

  /**
   * A change in the item's selection counts as a change only as far as the equals of
   * PlaylistResult compares it; listeners matter only by being present.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RadioButtonModel) return false
    if (!super.equals(other)) return false
    val that = other
    if (item_PlaylistResult != that.item_PlaylistResult) return false
    if ((onClickListener == null) !=
        (that.onClickListener == null)) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    // 28629151 == 31^5
    result = 28629151 * result + (item_PlaylistResult?.hashCode() ?: 0)
    result = 31 * result + (if (onClickListener != null) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "RadioButtonView_{" +
        "item=" + item_PlaylistResult +
        ", onClickListener=" + onClickListener +
        "}" +
        super.toString()
  }

  override fun handlePreBind(
    eih: EpoxyViewHolder,
    holder: RadioButtonHolder,
    position: Int
  ) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
        position)
  }

  override fun handlePostBind(
    holder: RadioButtonHolder,
    position: Int
  ) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position)
  }

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  /**
   * isChecked is set on every bind, so a recycled button never keeps the checked state of a
   * previous item.
   */
  override fun bind(holder: RadioButtonHolder) {
    with(holder.binding) {
      val isSelected = item.isSelected
      val radioButton = root as RadioButton
      radioButton.isChecked = isSelected
      radioButton.text = item.title
      // A null listener clears any handler left from an earlier bind of the same view.
      radioButton.setOnClickListener(onClickListener)
    }
  }

  override fun unbind(holder: RadioButtonHolder) {
    super.unbind(holder)
  }

  override fun id(id: Long): RadioButtonModel {
    super.id(id)
    return this
  }

  override fun getDefaultLayout(): Int {
    return R.layout.epoxy_filter_chip
  }

  override fun onVisibilityStateChanged(
    visibilityState: Int,
    holder: RadioButtonHolder
  ) {
  }

  override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleTop: Int,
    visibleBottom: Int,
    holder: RadioButtonHolder
  ) {
  }

  override fun createNewHolder(parent: ViewParent): RadioButtonHolder {
    return RadioButtonHolder()
  }

  // ---- Setters of the generated model that the playlist dialog's controller chains.

  override fun id(id: CharSequence?): RadioButtonModel {
    super.id(id)
    return this
  }

  fun item(item: PlaylistResult): RadioButtonModel {
    onMutation()
    this.item = item
    return this
  }

  /**
   * Unlike the other setters in these models, this one stores the listener as given, without a
   * wrapper, and it may be null to leave the button without a tap handler.
   */
  fun clickListener(clickListener: View.OnClickListener?): RadioButtonModel {
    onMutation()
    this.onClickListener = clickListener
    return this
  }
}
