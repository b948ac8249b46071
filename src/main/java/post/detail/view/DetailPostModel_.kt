/*
 * Holds the Epoxy model for a post's title row and the view binding of that row. The controller
 * sets the post through post() and adds the model with addTo, and then Epoxy binds it. The
 * pre-bind and post-bind hooks check that nothing changed the model after it was added. equals and
 * hashCode let Epoxy's diffing redraw a row only when its post differs.
 */
package post.detail.view

import android.view.ViewParent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.zenvevio.data.PostDetail

/**
 * The Epoxy model of [DetailPostView] (the post's title row), written as epoxy-processor writes it for an
 * @EpoxyModelClass (the processor's own dependencies are not served here, so it cannot run in this build).
 */
class DetailPostModel_ : DetailPostView(), GeneratedModel<DetailPostViewHolder> {
    override fun createNewHolder(parent: ViewParent): DetailPostViewHolder = DetailPostViewHolder()

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: DetailPostViewHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: DetailPostViewHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * onMutation runs before the field changes, so a change made after the model was added to a
     * controller is reported rather than passing unnoticed.
     */
    fun post(post: PostDetail): DetailPostModel_ {
        onMutation()
        this.postDetail = post
        return this
    }

    override fun id(id: CharSequence?): DetailPostModel_ {
        super.id(id)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DetailPostModel_ || !super.equals(other)) return false
        // runCatching turns a read of postDetail that throws into null, so two models with no post
        // set compare equal instead of failing.
        return runCatching { postDetail }.getOrNull() == runCatching { other.postDetail }.getOrNull()
    }

    override fun hashCode(): Int = 31 * super.hashCode() + (runCatching { postDetail }.getOrNull()?.hashCode() ?: 0)

    override fun toString(): String = "DetailPostModel_{postDetail=" + runCatching { postDetail }.getOrNull() + "}" + super.toString()
}

/** The post's title row (DetailPostViewHolder). */
class DetailPostBinding(private val rootView: ConstraintLayout, val titleView: TextView) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
