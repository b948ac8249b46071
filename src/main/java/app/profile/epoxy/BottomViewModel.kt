/*
 * Epoxy model for a two-panel row: bindHolder shows the string at titleRes underlined and attaches
 * onClickListener to rightPanel. The setters call onMutation before changing a field and return
 * the model for chaining. addTo records the state that the pre- and post-bind checks compare
 * against. Both titleRes and a listener must be set before binding.
 */
package app.profile.epoxy

import app.R
import android.graphics.Paint
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.EpoxyModel

class BottomViewModel : EpoxyModelWithHolder<BottomViewHolder>(), GeneratedModel<BottomViewHolder> {
  /**
   * The default 0 names no resource, so binding before titleRes() is called makes getString throw.
   */
  var titleRes: Int = 0
  /**
   * Set only through withClickListener; bindHolder reads it directly, so binding before that call
   * throws.
   */
  lateinit var onClickListener: WrappedEpoxyModelClickListener<*, *>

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
    // Listeners are compared only by whether one is set, so a model that differs only in its
    // listener compares equal to the old one.
    if (::onClickListener.isInitialized != other::onClickListener.isInitialized) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 28629151 * result + titleRes
    // Adds 1 or 0 for the listener, matching equals; e.g. with super.hashCode() of 0, titleRes 5
    // and a listener set, the result is 31 * 5 + 1 = 156.
    result = 31 * result + if (::onClickListener.isInitialized) 1 else 0
    return result
  }

  override fun toString(): String {
    return "BottomView_{" +
      "title=" + titleRes +
      ", onClickListener=" + (if (::onClickListener.isInitialized) onClickListener else null) +
      "}" + super.toString()
  }

  override fun handlePostBind(
    previouslyBoundModel: BottomViewHolder,
    position: Int,
  ) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  override fun bind(holder: BottomViewHolder) {
    bindHolder(holder as BottomViewHolder)
  }

  override fun createNewHolder(parent: ViewParent): BottomViewHolder {
    return BottomViewHolder()
  }

  override fun handlePreBind(
    viewHolder: EpoxyViewHolder, previouslyBoundModel: BottomViewHolder,
    position: Int,
  ) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.",
        position,
    )
  }

  override fun addTo(holder: EpoxyController) {
    super.addTo(holder)
    addWithDebugValidation(holder)
  }

  override fun bind(`object`: BottomViewHolder, previouslyBoundModel: EpoxyModel<*>) {
    bindHolder(`object` as BottomViewHolder)
  }

  fun bindHolder(holder: BottomViewHolder) {
    val binding = holder.binding

    val title = binding.leftPanel.resources.getString(titleRes)
    with (binding.label) {
      text = title
      // OR-ing keeps the existing paint flags, and repeating it on rebind leaves them unchanged.
      paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
    // Clicks are taken on rightPanel, not on the label that shows the title.
    binding.rightPanel.setOnClickListener(onClickListener)
  }

  override fun getDefaultLayout(): Int {
    return R.layout.view_two_panel
  }

  @Suppress("UNCHECKED_CAST")
  fun withClickListener(onClickListener: OnModelClickListener<*, *>?): BottomViewModel {
    // onMutation runs before the field changes so Epoxy can reject a change to a model already
    // added to a controller.
    onMutation()
    // A null listener is wrapped as one that does nothing, so onClickListener is set either way.
    this.onClickListener = WrappedEpoxyModelClickListener(
        onClickListener as OnModelClickListener<BottomViewModel, BottomViewHolder>?
            ?: OnModelClickListener<BottomViewModel, BottomViewHolder> { _, _, _, _ -> },
    )
    return this
  }

  override fun id(id: Long): BottomViewModel {
    super.id(id)
    return this
  }

  override fun onVisibilityChanged(
    totalSpanCount: Float,
    width: Float,
    height: Int,
    position: Int,
    holder: BottomViewHolder,
  ) {
    holder as BottomViewHolder
  }

  override fun onVisibilityStateChanged(previouslyBoundPosition: Int, postModel: BottomViewHolder) {
    val holder = postModel as BottomViewHolder
  }

  override fun unbind(`object`: BottomViewHolder) {
    val holder = `object` as BottomViewHolder
  }

  // Setters the settings list calls, as the generated model has them.

  fun titleRes(titleRes: Int): BottomViewModel {
    onMutation()
    this.titleRes = titleRes
    return this
  }

  override fun id(id: CharSequence?): BottomViewModel {
    super.id(id)
    return this
  }
}
