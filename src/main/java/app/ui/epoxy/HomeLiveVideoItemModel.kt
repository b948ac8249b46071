/*
 * Epoxy model for a video tile on the Home screen. bind shows or hides the play button, the live
 * tag, the upcoming date and the ended date according to the video's type, fills in the title and
 * subtitle, sizes and loads the thumbnail, and routes clicks to onVideoClick. Setters call
 * onMutation before writing, and the pre-bind and post-bind hooks check that the model did not
 * change after it was added to the controller. onVisibilityStateChanged forwards Epoxy's
 * visibility events to an optional listener, and equality compares the video and only whether each
 * listener is set.
 */
package app.ui.epoxy

import android.content.res.Resources
import android.view.View
import android.view.ViewParent

import coil.load

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.zenvevio.R
import com.zenvevio.data.Video

import app.util.setDateText
import app.util.toScreenWidthUrl

public class HomeLiveVideoItemModel : EpoxyModelWithHolder<HomeLiveVideoHolder>(),
    GeneratedModel<HomeLiveVideoHolder> {
  public var videoItem: Video? = null

  /**
   * Read when the root is clicked, not when it is bound; a null value makes clicks do nothing.
   */
  public var onVideoClick: ((video: Video) -> Unit)? = null

  public var visibilityStateChangedListener:
      OnModelVisibilityStateChangedListener<HomeLiveVideoItemModel, HomeLiveVideoHolder>? = null

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  /**
   * videoItem must be set before binding, or UninitializedPropertyAccessException is thrown.
   */
  override fun bind(holder: HomeLiveVideoHolder) {
    with(holder.binding) {
        val video = videoItem
            ?: throw UninitializedPropertyAccessException("lateinit property videoItem has not been initialized")

        // Branches follow the declaration order of VideoType
        when (video.type.ordinal) {
            // Each numbered branch sets all four overlay views, so a recycled holder keeps no
            // visibility from a previous video. Ordinal 2 shows only the upcoming view with the
            // start date, ordinal 4 shows only the ended view with the end date, and ordinal 3
            // hides all four. Any ordinal above 4 leaves the views as they were.
            0 -> {
                play.visibility = View.VISIBLE
                upcoming.root.visibility = View.GONE
                eventEnded.root.visibility = View.GONE
                liveVideoTag.visibility = View.VISIBLE
            }
            1 -> {
                play.visibility = View.VISIBLE
                upcoming.root.visibility = View.GONE
                eventEnded.root.visibility = View.GONE
                liveVideoTag.visibility = View.GONE
            }
            2 -> {
                play.visibility = View.GONE
                eventEnded.root.visibility = View.GONE
                upcoming.root.visibility = View.VISIBLE
                upcoming.textView.setDateText(video.startDate)
                liveVideoTag.visibility = View.GONE
            }
            3 -> {
                play.visibility = View.GONE
                upcoming.root.visibility = View.GONE
                liveVideoTag.visibility = View.GONE
                eventEnded.root.visibility = View.GONE
            }
            4 -> {
                play.visibility = View.GONE
                upcoming.root.visibility = View.GONE
                liveVideoTag.visibility = View.GONE
                eventEnded.root.visibility = View.VISIBLE
                eventEnded.textView.setDateText(video.endDate)
            }
            else -> {}
        }

      title.text = video.title
      // The creator's name is appended only when the creator's id is above 0. For example,
      // category title A and creator B with id 5 give A, B, while id 0 gives just A.
      subtitle.text = if (video.creator.id > 0L)
          "${video.category.videoCategoryTitle}, ${video.creator.name}" else
          video.category.videoCategoryTitle

        val imageView = holder.binding.image
        // This uses the device's full screen height from the system Resources, divided with
        // integer division, so a 2400-pixel display gives an 800-pixel image height.
        imageView.layoutParams.height = Resources.getSystem().displayMetrics.heightPixels/3

      // A null, empty or blank thumbnail falls back to thumbnailUrl.
      val imgUrlWidth = if (!video.thumbnail.isNullOrBlank()) video.thumbnail else video.thumbnailUrl
      val imgUrl = imgUrlWidth.toScreenWidthUrl()
        // The same drawable is shown while the image loads and when the load fails.
        imageView.load(imgUrl) {
            placeholder(R.drawable.rounded_bg)
            error(R.drawable.rounded_bg)
        }

        root.setOnClickListener { onVideoClick?.invoke(video) }

    }
  }

  override fun createNewHolder(parent: ViewParent): HomeLiveVideoHolder = HomeLiveVideoHolder()

  override fun getDefaultLayout(): Int = R.layout.layout_thumbnail_chip

  override fun handlePostBind(
    objectToBind: HomeLiveVideoHolder,
    position: Int,
  ) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position)
  }

  override fun handlePreBind(
    holder: EpoxyViewHolder,
    objectToBind: HomeLiveVideoHolder,
    position: Int,
  ) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  override fun toString(): String = "HomeLiveVideoItemView_{" +
      "videoItem=" + videoItem +
      "}" +
      super.toString()

  /**
   * Listeners are compared only by whether they are present, so a new lambda for the same video
   * leaves the two models equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is HomeLiveVideoItemModel) return false
    if (!super.equals(other)) return false
    if ((visibilityStateChangedListener == null) != (other.visibilityStateChangedListener == null)) return false
    if (videoItem != other.videoItem) return false
    if ((onVideoClick == null) != (other.onVideoClick == null)) return false
    return true
  }

  /**
   * The fields are folded in the same order as equals. Expanded, the result is h*31^6 +
   * visibilityFlag*31^3 + videoHash*31 + clickFlag, where each flag is 1 or 0, and the result
   * wraps on Int overflow.
   */
  override fun hashCode(): Int {
    // 29791 == 31^3, 961 == 31^2
    var result = super.hashCode() * 29791 + (if (visibilityStateChangedListener != null) 1 else 0)
    result = 961 * result + (videoItem?.hashCode() ?: 0)
    result = 31 * result + (if (onVideoClick != null) 1 else 0)
    return result
  }

  override fun id(id: Long): HomeLiveVideoItemModel {
    super.id(id)
    return this
  }

  override fun onVisibilityStateChanged(visibilityState: Int, holder: HomeLiveVideoHolder) {
      super.onVisibilityStateChanged(visibilityState, holder)
      // Epoxy's own handling runs first, and then the optional listener receives this model, the
      // holder and the new state.
      visibilityStateChangedListener?.onVisibilityStateChanged(this, holder, visibilityState)
  }

  override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    holder: HomeLiveVideoHolder,
  ) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
        holder)
  }

  override fun unbind(holder: HomeLiveVideoHolder) {
    super.unbind(holder)
  }

  // Setters and getter the Home screen calls, as the generated model has them.
  public fun video(video: Video): HomeLiveVideoItemModel {
    onMutation()
    this.videoItem = video
    return this
  }

  /**
   * Returns null until video(Video) has been called.
   */
  public fun video(): Video? = videoItem

  public fun listener(listener: (Video) -> Unit): HomeLiveVideoItemModel {
    onMutation()
    this.onVideoClick = listener
    return this
  }

  /**
   * Passing null removes the visibility listener, and onMutation runs either way.
   */
  public fun onVisibilityStateChanged(
    listener: OnModelVisibilityStateChangedListener<HomeLiveVideoItemModel, HomeLiveVideoHolder>?
  ): HomeLiveVideoItemModel {
    onMutation()
    this.visibilityStateChangedListener = listener
    return this
  }
}
