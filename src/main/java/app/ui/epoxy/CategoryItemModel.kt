/*
 * Epoxy model for one category tile that holds a name, a thumbnail URL and a click listener, and
 * writes them into a CategoryItemHolder's binding when Epoxy binds it. Each public setter calls
 * onMutation before changing a field. The pre-bind and post-bind hooks call
 * validateStateHasNotChangedSinceAdded, so a field changed after the model was added to a
 * controller is caught by Epoxy's checks. equals and hashCode cover the name, the URL and only
 * whether a listener is set, and Epoxy compares models with these between builds.
 */
package app.ui.epoxy

import android.view.View
import android.view.ViewParent

import coil.load

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener

public class CategoryItemModel : EpoxyModelWithHolder<CategoryItemHolder>(),
    GeneratedModel<CategoryItemHolder> {
  public var categoryNameValue: String? = null

  public var thumbnailUrl: String? = null

  public var clickListener: View.OnClickListener? = null

  /**
   * The super call adds the model to the controller, and addWithDebugValidation turns on the state
   * check that handlePreBind and handlePostBind later run.
   */
  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  /**
   * The name and URL must both be set before binding, or UninitializedPropertyAccessException is
   * thrown. A null clickListener is passed through, which clears any listener left on a recycled
   * root view.
   */
  override fun bind(holder: CategoryItemHolder) {
    with(holder.binding) {
        categoryName.text = categoryNameValue
            ?: throw UninitializedPropertyAccessException("lateinit property categoryNameValue has not been initialized")
        // Coil's load extension starts an asynchronous request into categoryImage, so the image
        // may appear after bind returns.
        categoryImage.load(thumbnailUrl
            ?: throw UninitializedPropertyAccessException("lateinit property thumbnailUrl has not been initialized"))
        root.setOnClickListener(clickListener)
    }
  }

  override fun createNewHolder(parent: ViewParent): CategoryItemHolder = CategoryItemHolder()

  override fun getDefaultLayout(): Int = 2131558448

  override fun handlePostBind(
    objectToBind: CategoryItemHolder,
    position: Int,
  ) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position)
  }

  override fun handlePreBind(
    holder: EpoxyViewHolder,
    objectToBind: CategoryItemHolder,
    position: Int,
  ) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  override fun toString(): String = "CategoryItemView_{" +
      "categoryNameValue=" + categoryNameValue + ", thumbnailUrl=" + thumbnailUrl + ", clickListener=" +
      clickListener +
      "}" +
      super.toString()

  /**
   * Listeners are compared only by whether they are null, so two models that differ just in their
   * listener instance count as equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CategoryItemModel) return false
    if (!super.equals(other)) return false
    if (categoryNameValue != other.categoryNameValue) return false
    if (thumbnailUrl != other.thumbnailUrl) return false
    if ((clickListener == null) != (other.clickListener == null)) return false
    return true
  }

  /**
   * This mirrors equals, and a set listener adds 1 instead of its own hash. With base hash h, name
   * hash n, URL hash u and a listener set, the result is ((h*31^5 + n)*31 + u)*31 + 1, which wraps
   * on Int overflow; a null field adds 0.
   */
  override fun hashCode(): Int {
    // 28629151 == 31^5
    var result = super.hashCode() * 28629151 + (categoryNameValue?.hashCode() ?: 0)
    result = 31 * result + (thumbnailUrl?.hashCode() ?: 0)
    result = 31 * result + (if (clickListener != null) 1 else 0)
    return result
  }

  override fun id(id: Long): CategoryItemModel {
    super.id(id)
    return this
  }

  override fun onVisibilityStateChanged(visibilityState: Int, holder: CategoryItemHolder) {
    super.onVisibilityStateChanged(visibilityState, holder)
  }

  override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    holder: CategoryItemHolder,
  ) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
        holder)
  }

  override fun unbind(holder: CategoryItemHolder) {
    super.unbind(holder)
  }

  // Setters the Home screen calls, as the generated model has them.
  public fun categoryName(categoryName: String): CategoryItemModel {
    // onMutation runs before the write so that Epoxy can reject a change made after the model was
    // added or while it is being bound.
    onMutation()
    this.categoryNameValue = categoryName
    return this
  }

  public fun thumbnailUrl(thumbnailUrl: String): CategoryItemModel {
    onMutation()
    this.thumbnailUrl = thumbnailUrl
    return this
  }

  /**
   * The Epoxy listener is wrapped into a plain View.OnClickListener so that bind can set it
   * directly on the root; each call creates a new wrapper.
   */
  public fun clickListener(clickListener: OnModelClickListener<CategoryItemModel, CategoryItemHolder>): CategoryItemModel {
    onMutation()
    this.clickListener = WrappedEpoxyModelClickListener(clickListener)
    return this
  }
}
