/*
 * Epoxy model for one creator entry that stores a Creator and a click listener. On bind it loads
 * the creator's image, shows the name and attaches the listener to the second image view of the
 * holder's binding. Setters call onMutation first, and the pre-bind and post-bind hooks check that
 * nothing changed after the model was added to its controller. Equality and hashing cover the
 * creator and only whether a listener is set.
 */
package app.ui.epoxy

import android.view.View
import android.view.ViewParent
import android.widget.TextView

import coil.load

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.google.android.material.imageview.ShapeableImageView
import com.zenvevio.R
import com.zenvevio.data.Creator

public class CreatorModel : EpoxyModelWithHolder<CreatorHolder>(), GeneratedModel<CreatorHolder> {
  public var creator: Creator? = null

  public var clickListener: View.OnClickListener? = null

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  /**
   * Reads the CommentsBinding fields through casts to ShapeableImageView and TextView. Both
   * creator and clickListener must be set before binding, or UninitializedPropertyAccessException
   * is thrown.
   */
  override fun bind(holder: CreatorHolder) {
    with(holder.binding) {
        val creatorImg = image as ShapeableImageView
        // A local copy is taken so that the null check smart-casts, since a mutable var property
        // cannot be smart-cast directly.
        val creator = creator
            ?: throw UninitializedPropertyAccessException("lateinit property creator has not been initialized")

        creatorImg.run {
            load(creator.image)
        }

        (layout as TextView).run {
            text = creator.name
        }

        // Unlike in CategoryItemModel, a missing listener here fails the bind instead of clearing
        // the click handler.
        val listener = clickListener
            ?: throw UninitializedPropertyAccessException("lateinit property clickListener has not been initialized")
        (webView as ShapeableImageView).run {
            setOnClickListener(listener)
        }
    }
  }

  override fun createNewHolder(parent: ViewParent): CreatorHolder = CreatorHolder()

  override fun getDefaultLayout(): Int = R.layout.creator_layout

  override fun handlePostBind(
    objectToBind: CreatorHolder,
    position: Int,
  ) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position)
  }

  override fun handlePreBind(
    holder: EpoxyViewHolder,
    objectToBind: CreatorHolder,
    position: Int,
  ) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  override fun toString(): String = "CreatorView_{" +
      "creator=" + creator + ", clickListener=" + clickListener +
      "}" +
      super.toString()

  /**
   * Creator values are compared with Creator.equals, while listeners are compared only by whether
   * they are present.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreatorModel) return false
    if (!super.equals(other)) return false
    if (creator != other.creator) return false
    if ((clickListener == null) != (other.clickListener == null)) return false
    return true
  }

  /**
   * With creator and listener set, the result is (super.hashCode()*31^5 + creator.hashCode())*31 +
   * 1, which wraps on Int overflow; a null creator adds 0.
   */
  override fun hashCode(): Int {
    // 28629151 == 31^5
    var result = super.hashCode() * 28629151 + (creator?.hashCode() ?: 0)
    result = 31 * result + (if (clickListener != null) 1 else 0)
    return result
  }

  override fun id(id: Long): CreatorModel {
    super.id(id)
    return this
  }

  override fun onVisibilityStateChanged(visibilityState: Int, holder: CreatorHolder) {
    super.onVisibilityStateChanged(visibilityState, holder)
  }

  override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    holder: CreatorHolder,
  ) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
        holder)
  }

  override fun unbind(holder: CreatorHolder) {
    super.unbind(holder)
  }

  // Setters the Home screen calls, as the generated model has them.
  public fun creator(creator: Creator): CreatorModel {
    onMutation()
    this.creator = creator
    return this
  }

  /**
   * The Epoxy listener is wrapped so that bind can set it directly as a View.OnClickListener.
   */
  public fun clickListener(clickListener: OnModelClickListener<CreatorModel, CreatorHolder>): CreatorModel {
    onMutation()
    this.clickListener = WrappedEpoxyModelClickListener(clickListener)
    return this
  }
}
