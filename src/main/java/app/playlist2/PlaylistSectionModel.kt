/*
 * Epoxy model for one playlist section row, filled from a post section, a video section or both.
 * The controller sets data and callbacks through the chained setters; Epoxy creates a
 * PlaylistSectionHolder to find the views, and bind then sets the title, rebuilds the carousel's
 * child models and wires the view-all link. equals and hashCode agree, so Epoxy's diffing rebinds
 * when a section or the presence of a callback changes, but not when one callback is swapped for
 * another. handlePreBind and handlePostBind check that the model was not edited after being added
 * or while binding.
 */
package app.playlist2

import android.view.View
import android.view.ViewParent
import app.epoxy.models.PostModel
import app.epoxy.models.VideoItemViewModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.airbnb.epoxy.EpoxyController
import com.zenvevio.R
import com.zenvevio.data.Post
import com.zenvevio.data.PostSection
import com.zenvevio.data.VideoSection

class PlaylistSectionModel : EpoxyModelWithHolder<PlaylistSectionHolder>(), GeneratedModel<PlaylistSectionHolder> {
    var videoSection: VideoSection? = null
    var postsSection: PostSection? = null
    var onClickListener: View.OnClickListener? = null
    var onVideoClick : ((Long)-> Unit)? = null
    var onPostClick : ((Post) -> Unit)? = null

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is PlaylistSectionModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (videoSection != other.videoSection) {
            return false
        }
        if (postsSection != other.postsSection) {
            return false
        }
        // Listeners only count by whether they are set
        if ((onClickListener == null) != (other.onClickListener == null)) {
            return false
        }
        if ((onVideoClick == null) != (other.onVideoClick == null)) {
            return false
        }
        return (onPostClick == null) == (other.onPostClick == null)
    }

    override fun hashCode(): Int {
        // With every field null the result is super.hashCode() * 28629151 * 31^4; each set
        // listener adds 1 at its step before the later multiplications.
        var result = super.hashCode() * 28629151
        result = (result + (videoSection?.hashCode() ?: 0)) * 31
        result = (result + (postsSection?.hashCode() ?: 0)) * 31 + (if (onClickListener != null) 1 else 0)
        result = result * 31 + (if (onVideoClick != null) 1 else 0)
        result = result * 31 + (if (onPostClick != null) 1 else 0)
        return result
    }

    override fun toString(): String {
        // onVideoClick and onPostClick are left out of this text.
        return "PlaylistSectionView_{videoSection=" + videoSection + ", postsSection=" + postsSection +
                ", onClickListener=" + onClickListener + "}" + super.toString()
    }

    override fun handlePostBind(holder: PlaylistSectionHolder, i: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i)
    }

    override fun bind(holder: PlaylistSectionHolder) {
        bindHolder(holder)
    }

    override fun createNewHolder(parent: ViewParent): PlaylistSectionHolder {
        return PlaylistSectionHolder()
    }

    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: PlaylistSectionHolder, i: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            i
        )
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Lets Epoxy later verify, in handlePreBind and handlePostBind, that the model was not
        // changed after being added.
        addWithDebugValidation(controller)
    }

    override fun getDefaultLayout(): Int {
        // This layout must have a ConstraintLayout root with the three ids the holder looks up.
        return R.layout.post_section
    }

    override fun id(j: Long): PlaylistSectionModel {
        super.id(j)
        return this
    }

    override fun onVisibilityChanged(f: Float, f2: Float, i: Int, i2: Int, holder: PlaylistSectionHolder) {
    }

    override fun onVisibilityStateChanged(i: Int, holder: PlaylistSectionHolder) {
    }

    /**
     * Child models stay in the carousel until the next bind replaces them.
     */
    override fun unbind(holder: PlaylistSectionHolder) {

    }

    fun bindHolder(holder: PlaylistSectionHolder) {

        val binding = holder.binding
        // The post section's title wins over the video title, and with neither the title is blank.
        val title = postsSection?.title ?: videoSection?.videoSectionTitle ?: ""
        binding.txtTitle.text = title
        // Child models are rebuilt on every bind, and onPostClick is read at click time, so a
        // callback set later still applies.
        val items = postsSection?.posts?.map { post ->
            PostModel().apply {
                id(post.id)
                this.post = post
                postFromSectionView = true
                setClickListener { model, _, _, _ -> onPostClick?.invoke(model.post) }
            }
        }

        // A video click reports only the video's id, not the whole video.
        val videoItems = videoSection?.initialVideos?.map { video ->
            VideoItemViewModel().apply {
                id(video.id)
                this.video = video
                initialVideoItem = true
                onClickListener = WrappedEpoxyModelClickListener(OnModelClickListener<VideoItemViewModel, app.epoxy.models.VideoItemViewHolder> { model, _, _, _ -> onVideoClick?.invoke(model.video.id) })
            }
        }
        val carousel = binding.carousel
        // Video models replace post models when a section has both
        if (items != null) {
            carousel.setModels(items)
        }
        if (videoItems != null) {
            carousel.setModels(videoItems)
        }
        // 1.1 sizes items so one fits fully and part of the next shows.
        carousel.setNumViewsToShowOnScreen(1.1f)

        val viewAllTextView = binding.txtViewAll
        // Hidden only for a post section with a totalCount of 5 or less; for example 5 hides it
        // and 6 shows it, while a video-only section always shows it.
        viewAllTextView.visibility = if (postsSection?.let { it.totalCount <= 5 } == true) View.GONE else View.VISIBLE

        // A null listener clears any listener left on this reused view by an earlier bind.
        viewAllTextView.setOnClickListener(onClickListener)
    }

    // Setters the program page's controller calls, as the generated model has them.

    override fun id(id: CharSequence?): PlaylistSectionModel {
        super.id(id)
        return this
    }

    fun videoSection(videoSection: VideoSection?): PlaylistSectionModel {
        // onMutation runs before the change so Epoxy can flag edits to a model already added.
        onMutation()
        this.videoSection = videoSection
        return this
    }

    fun postsSection(postsSection: PostSection?): PlaylistSectionModel {
        onMutation()
        this.postsSection = postsSection
        return this
    }

    fun onClickListener(listener: OnModelClickListener<PlaylistSectionModel, PlaylistSectionHolder>): PlaylistSectionModel {
        onMutation()
        // Wrapping turns the model listener into the plain View.OnClickListener that bindHolder
        // puts on the view-all link.
        this.onClickListener = WrappedEpoxyModelClickListener(listener)
        return this
    }

    fun onVideoClick(onVideoClick: (Long) -> Unit): PlaylistSectionModel {
        onMutation()
        this.onVideoClick = onVideoClick
        return this
    }

    fun onPostClick(onPostClick: (Post) -> Unit): PlaylistSectionModel {
        onMutation()
        this.onPostClick = onPostClick
        return this
    }
}
