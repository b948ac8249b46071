/*
 * Binds a post detail header: it loads an image URL into the header image with Coil, shows or
 * hides that image, and wires the close icon's click listener and margins. The fields must be set
 * before the model is added, because they feed equals and hashCode. Epoxy's pre- and post-bind
 * checks compare hashCode with the hash recorded in addTo, so a field changed after adding fails
 * those checks.
 */
package app.epoxy.models

import android.view.View
import android.view.ViewParent
import app.util.setMargins
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.GeneratedModel

class PostDetailHeaderModel : EpoxyModelWithHolder<PostDetailHeaderHolder>(),
    GeneratedModel<PostDetailHeaderHolder> {

    /**
     * Must be set before bind. Equality only notes whether it is set, so a new listener instance
     * alone is not a change.
     */
    lateinit var clickListener: View.OnClickListener

    lateinit var image: String

    /**
     * true shows the header image and false removes it from layout with GONE. The image request is
     * enqueued either way.
     */
    var headerImageVisibility: Boolean = true

    /**
     * Holds a dimension resource id, not pixels. bind resolves it with getDimensionPixelSize for
     * the close icon's top margin, while the other three sides use a fixed dimension.
     */
    var closeIconTopMargin = 2131165409

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is PostDetailHeaderModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (this::clickListener.isInitialized != other::clickListener.isInitialized) {
            return false
        }
        val ownImage = if (this::image.isInitialized) image else null
        val otherImage = if (other::image.isInitialized) other.image else null
        if (ownImage != otherImage) {
            return false
        }
        if (headerImageVisibility != other.headerImageVisibility) {
            return false
        }
        return closeIconTopMargin == other.closeIconTopMargin
    }

    override fun hashCode(): Int {
        val result = (super.hashCode() * 28629151 + (if (this::clickListener.isInitialized) 1 else 0)) * 31
        val imageHash = if (this::image.isInitialized) image.hashCode() else 0
        // Folds in the same fields that equals compares: the listener's presence, the image, the
        // visibility flag and the margin id.
        return ((result + imageHash) * 31 + (if (headerImageVisibility) 1 else 0)) * 961 + closeIconTopMargin
    }

    override fun toString(): String {
        return "PostDetailHeaderView_{clickListener=" + (if (this::clickListener.isInitialized) clickListener else null) +
                ", image=" + (if (this::image.isInitialized) image else null) +
                ", headerImageVisibility=" + headerImageVisibility +
                ", closeIcon=null, closeIconTopMargin=" + closeIconTopMargin + "}" + super.toString()
    }

    override fun handlePostBind(holder: PostDetailHeaderHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun createNewHolder(parent: ViewParent): PostDetailHeaderHolder {
        return PostDetailHeaderHolder()
    }

    override fun bind(holder: PostDetailHeaderHolder) {
        with(holder.binding) {
            with(headerImage) {
                // An unset image throws here, before any request is built.
                val imageUrl = image
                val imageLoader = coil.Coil.imageLoader(context)
                val requestBuilder = coil.request.ImageRequest.Builder(context)
                requestBuilder.data(imageUrl)
                requestBuilder.target(this)
                // The request is queued, so the image appears only once loading finishes.
                imageLoader.enqueue(requestBuilder.build())
                visibility =
                    if (headerImageVisibility) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }

            with(closeIcon) {
                // Set on every bind, so a recycled view does not keep an older model's listener.
                setOnClickListener(clickListener)
                setMargins(
                    start = root.context.resources.getDimensionPixelSize(2131165409),
                    top = root.context.resources.getDimensionPixelSize(closeIconTopMargin),
                    end = root.context.resources.getDimensionPixelSize(2131165409),
                    bottom = root.context.resources.getDimensionPixelSize(2131165409)
                )
            }

        }
    }

    override fun handlePreBind(viewHolder: com.airbnb.epoxy.EpoxyViewHolder, holder: PostDetailHeaderHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Records the hashCode that handlePreBind and handlePostBind compare against.
        addWithDebugValidation(controller)
    }

    override fun getDefaultLayout(): Int {
        return 2131558674
    }

    override fun id(id: Long): EpoxyModel<PostDetailHeaderHolder> {
        super.id(id)
        return this
    }

    // The id call of the screens as the generated model has it.
    override fun id(id: CharSequence?): PostDetailHeaderModel {
        super.id(id)
        return this
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: PostDetailHeaderHolder
    ) {
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: PostDetailHeaderHolder) {
    }

    /**
     * Leaves the listener and image request in place; the next bind sets them again.
     */
    override fun unbind(holder: PostDetailHeaderHolder) {
    }
}
