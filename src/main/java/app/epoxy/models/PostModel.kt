/*
 * Binds a Post to a card with two layouts: a section layout, chosen with postFromSectionView, and
 * the default card. bind sets margins, padding, visibility and a ConstraintSet aspect ratio for
 * the chosen layout. It fills the texts with the title and the HTML subtitle, loads the image with
 * Coil and shows a lock for paid posts without access. The click listener comes from
 * setClickListener, which wraps an Epoxy model click listener, and is attached to three views.
 * equals and hashCode cover the post, the layout flag and whether a listener is set, which is what
 * Epoxy's bind checks compare.
 */
package app.epoxy.models

import android.os.Build
import android.text.Html
import android.view.View
import android.view.ViewParent
import app.di.HtmlImageGetter
import app.util.setMargins
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.text.HtmlCompat
import coil.Coil
import coil.request.ImageRequest
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.zenvevio.data.Post

class PostModel : EpoxyModelWithHolder<PostViewHolder>(), GeneratedModel<PostViewHolder> {

    /**
     * Must be set before bind. equals relies on Post.equals, so two models with equal posts count
     * as the same.
     */
    lateinit var post: Post

    /**
     * true picks the section layout: title hidden, tighter margins, a subtitle text appearance and
     * a 16:9 image. false shows the title with a 343:316 image.
     */
    var postFromSectionView: Boolean = false

    var clickListener: View.OnClickListener? = null

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is PostModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        val ownPost = if (this::post.isInitialized) post else null
        val otherPost = if (other::post.isInitialized) other.post else null
        if (ownPost != otherPost) {
            return false
        }
        if (postFromSectionView != other.postFromSectionView) {
            return false
        }
        // Only the presence of a listener counts, so swapping one listener for another is not a
        // change for diffing or the bind checks.
        return (clickListener == null) == (other.clickListener == null)
    }

    override fun hashCode(): Int {
        val result = super.hashCode() * 28629151
        val postHash = if (this::post.isInitialized) post.hashCode() else 0
        return ((result + postHash) * 31 + (if (postFromSectionView) 1 else 0)) * 31 +
                (if (clickListener != null) 1 else 0)
    }

    override fun toString(): String {
        return "PostView_{post=" + (if (this::post.isInitialized) post else null) +
                ", postFromSectionView=" + postFromSectionView +
                ", clickListener=" + clickListener + "}" + super.toString()
    }

    override fun handlePostBind(holder: PostViewHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun createNewHolder(parent: ViewParent): PostViewHolder {
        return PostViewHolder()
    }

    override fun bind(holder: PostViewHolder) {
        with(holder.binding) {
            // In the section layout the title view, which shows the subtitle HTML, is hidden.
            title.visibility = if (postFromSectionView) View.GONE else View.VISIBLE
            val constraintSet = ConstraintSet()
            with(root) {
                if (postFromSectionView) {
                    setMargins(
                        context.resources.getDimensionPixelSize(2131165409),
                        context.resources.getDimensionPixelSize(2131165409),
                        context.resources.getDimensionPixelSize(2131165409),
                        context.resources.getDimensionPixelSize(2131165409),
                    )
                    title.setPadding(
                        context.resources.getDimensionPixelSize(2131165409),
                        context.resources.getDimensionPixelSize(2131165415),
                        context.resources.getDimensionPixelSize(2131165448),
                        context.resources.getDimensionPixelSize(2131165409)
                    )
                    (subtitle as android.widget.TextView).setTextAppearance(2132017737)
                } else {
                    setMargins(
                        context.resources.getDimensionPixelSize(2131165448),
                        context.resources.getDimensionPixelSize(2131165448),
                        context.resources.getDimensionPixelSize(2131165448),
                        context.resources.getDimensionPixelSize(2131165409),
                    )
                    title.setPadding(
                        context.resources.getDimensionPixelSize(2131165409),
                        context.resources.getDimensionPixelSize(2131165415),
                        context.resources.getDimensionPixelSize(2131165448),
                        context.resources.getDimensionPixelSize(2131165448)
                    )
                }
                // Cloning the root's current constraints before changing ratios keeps all other
                // constraints, and applyTo writes them back. The root must be a ConstraintLayout
                // for clone to accept it.
                constraintSet.clone(this)
                val percentage = if (postFromSectionView) "16:9" else "343:316"
                // The same ratio goes to thumbnail, primaryAction and progressIndicator so they
                // cover one area. "16:9" is read as width to height.
                constraintSet.setDimensionRatio(thumbnail.getId(), percentage)
                constraintSet.setDimensionRatio(primaryAction.getId(), percentage)
                constraintSet.setDimensionRatio(progressIndicator.getId(), percentage)
                constraintSet.applyTo(this)
            }
            (subtitle as android.widget.TextView).text = post.title
            val subString = post.subTitle ?: ""
            // A missing subtitle renders as empty text. API 24 and later use HtmlCompat in legacy
            // mode and older versions use Html.fromHtml, both with an image getter for the title
            // view and no tag handler.
            title.text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) HtmlCompat.fromHtml(subString,
                    Html.FROM_HTML_MODE_LEGACY,
                    HtmlImageGetter(title),
                    null) else
                    Html.fromHtml(subString, HtmlImageGetter(title), null)

            val imageUrl = post.image
            with(thumbnail as android.widget.ImageView) {
                val imageLoader = Coil.imageLoader(context)
                val requestBuilder = ImageRequest.Builder(context)
                requestBuilder.data(imageUrl)
                requestBuilder.target(this)
                imageLoader.enqueue(requestBuilder.build())
            }
            // Paid posts the user has no access to are shown locked
            val free = post.isFree
            // Only an explicit false counts as paid. isFree=false with hasAccess=false shows icon
            // and progressIndicator, while isFree null or true, or any access, hides them.
            val isPremiumContent: Boolean = free != null && !free && !post.hasAccess
            icon.visibility = if (isPremiumContent) View.VISIBLE else View.GONE
            progressIndicator.visibility = if (isPremiumContent) View.VISIBLE else View.GONE
            // A null clickListener clears the listeners on all three views.
            primaryAction.setOnClickListener(clickListener)
            progressIndicator.setOnClickListener(clickListener)
            root.setOnClickListener(clickListener)
        }
    }

    /**
     * onMutation throws if this model has already been added to a controller, so the listener must
     * be set before addTo. The wrapper turns the model listener into a View.OnClickListener that
     * reports this model and its holder.
     */
    fun setClickListener(listener: OnModelClickListener<PostModel, PostViewHolder>): PostModel {
        onMutation()
        clickListener = WrappedEpoxyModelClickListener(listener)
        return this
    }

    override fun handlePreBind(epoxyHolder: com.airbnb.epoxy.EpoxyViewHolder, holder: PostViewHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Records the hashCode that handlePreBind and handlePostBind compare against.
        addWithDebugValidation(controller)
    }

    override fun getDefaultLayout(): Int {
        // Layout resource Epoxy inflates for this card. PostViewHolder.bindView expects its root
        // to be a ConstraintLayout.
        return 2131558695
    }

    override fun id(id: Long): EpoxyModel<PostViewHolder> {
        super.id(id)
        return this
    }

    // The id call of the screens as the generated model has it.
    override fun id(id: CharSequence?): PostModel {
        super.id(id)
        return this
    }


    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: PostViewHolder
    ) {
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: PostViewHolder) {
    }

    /**
     * Nothing is cleared; the next bind resets listeners, texts and visibility.
     */
    override fun unbind(holder: PostViewHolder) {
    }
}
