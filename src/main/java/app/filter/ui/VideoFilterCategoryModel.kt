/*
 * Epoxy model for one expandable filter category header: it shows the category title, flips an
 * arrow according to the expanded flag, and forwards clicks on the container. The setters call
 * onMutation before storing the category or the wrapped click listener. equals and hashCode cover
 * the category and only whether a listener exists, and the pre-bind and post-bind checks use that
 * state to detect changes made after the add.
 */
package app.filter.ui

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.zenvevio.data.VideoFilterCategory

class VideoFilterCategoryModel : EpoxyModelWithHolder<ThumbnailHolder>(), GeneratedModel<ThumbnailHolder> {
    public lateinit var filterCategory: VideoFilterCategory
    @JvmField public var clickListener: View.OnClickListener? = null

    // Reads the attribute without failing when it was never set
    private fun filterCategoryOrNull(): VideoFilterCategory? =
        try { filterCategory } catch (e: UninitializedPropertyAccessException) { null }

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is VideoFilterCategoryModel) return false
        if (!super.equals(other)) return false
        // Unset categories compare as null, so they equal each other but no model with a category
        // set.
        if (filterCategoryOrNull() != other.filterCategoryOrNull()) return false
        // The listener only counts by whether it is set
        return (clickListener == null) == (other.clickListener == null)
    }

    public override fun hashCode(): Int {
        // 31^5: the base hash folded with four unset model listeners
        val result = super.hashCode() * 28629151
        // Example with the folded base 0, an unset category and a listener: (0 + 0) * 31 + 1 = 1.
        return (result + (filterCategoryOrNull()?.hashCode() ?: 0)) * 31 + (if (clickListener != null) 1 else 0)
    }

    public override fun toString(): String {
        return "VideoFilterCategoryView_{filterCategory=" + filterCategoryOrNull() + ", clickListener=" + clickListener + "}" + super.toString()
    }

    public override fun handlePostBind(holder: ThumbnailHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    public override fun createNewHolder(parent: ViewParent): ThumbnailHolder {
        return ThumbnailHolder()
    }

    public override fun bind(holder: ThumbnailHolder) {
        with (holder.binding) {
            // Reads filterCategory directly, so binding before it is set throws
            // UninitializedPropertyAccessException.
            title.setText(filterCategory.title)
            // Rotation about the horizontal axis is 0 degrees when the category is expanded and
            // 180 when it is collapsed, which flips the arrow vertically.
            arrow.setRotationX(if (filterCategory.isExpanded) 0f else 180f)
            // A null listener replaces whatever listener the reused container kept from an earlier
            // bind.
            container.setOnClickListener(clickListener)
        }
    }

    public override fun id(id: Long): VideoFilterCategoryModel {
        super.id(id)
        return this
    }

    public override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: ThumbnailHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    public override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Runs after the base add, so the state checks in handlePreBind and handlePostBind have a
        // reference point.
        addWithDebugValidation(controller)
    }

    public override fun getDefaultLayout(): Int { return 2131558716 }

    public override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: ThumbnailHolder) {
    }

    public override fun onVisibilityStateChanged(visibilityState: Int, view: ThumbnailHolder) {
    }

    public override fun unbind(holder: ThumbnailHolder) {
    }

    // Setters and getter the filter panel calls, as the generated model has them.
    fun filterCategory(filterCategory: VideoFilterCategory): VideoFilterCategoryModel {
        onMutation()
        this.filterCategory = filterCategory
        return this
    }

    /**
     * Throws UninitializedPropertyAccessException if called before the setter.
     */
    fun filterCategory(): VideoFilterCategory = filterCategory

    fun clickListener(clickListener: OnModelClickListener<VideoFilterCategoryModel, ThumbnailHolder>): VideoFilterCategoryModel {
        onMutation()
        // The model-aware listener is wrapped into a plain View.OnClickListener, so equals and
        // hashCode see only that a listener is set, not which one.
        this.clickListener = WrappedEpoxyModelClickListener(clickListener)
        return this
    }
}
