/*
 * Describes one video card for Epoxy and fills a VideoItemViewHolder's binding from a Video plus
 * display flags. bind shows or hides the day label, more-options button, download loader, watched
 * icon and progress bar, loads the thumbnail with Coil, and attaches one click listener to both
 * the card and the button. equals, hashCode and toString read the video through videoOrNull, so
 * they work before video() is called, while bind requires it. Setters must finish before the model
 * is added, or the pre- and post-bind checks fail.
 */
package app.epoxy.models

import android.view.View
import android.view.ViewParent
import android.widget.FrameLayout
import app.binding.RootViewBinding
import coil.Coil
import coil.request.ImageRequest.Builder
import app.util.toScreenWidthUrl
import app.util2.getColorFromAttr
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.zenvevio.data.Video
import com.zenvevio.data.VideoDownloadState

class VideoItemViewModel : EpoxyModelWithHolder<VideoItemViewHolder>(), GeneratedModel<VideoItemViewHolder> {
  /**
   * Must be set through video() before bind, which reads it without a null check.
   */
  lateinit var video: Video
  var onClickListener: View.OnClickListener? = null
  /**
   * Zero-based: bind shows position plus one in the day label.
   */
  var position: Int? = 0
  var enableDays: Boolean = false
  /**
   * Nullable flag; only true adds padding, while null and false are treated alike.
   */
  var initialVideoItem: Boolean? = false
  var enableMoreOptionsButton: Boolean = false
  var enableDownloadStateLoader: Boolean = false
  /**
   * Theme attribute id resolved in bind; null clears the background instead.
   */
  var backgroundColor: Int? = null

  override fun getDefaultLayout(): Int = 2131558719

  override fun bind(holder: VideoItemViewHolder) {
    val binding = holder.binding
    val root = binding.root
    if (initialVideoItem == true) {
      // The same dimension resource is used on all four sides.
      root.setPadding(
        root.context.resources.getDimensionPixelSize(2131165409),
        root.context.resources.getDimensionPixelSize(2131165409),
        root.context.resources.getDimensionPixelSize(2131165409),
        root.context.resources.getDimensionPixelSize(2131165409)
      )
    }
    if (backgroundColor != null) {
      root.setBackgroundColor(root.context.getColorFromAttr(backgroundColor!!))
    } else {
      // A recycled card drops the color of the item it showed before.
      root.background = null
    }
    val dayItem = binding.titleView
    if (enableDays) {
      // Example: position 0 gives "1" as the format argument; a null position makes
      // position?.plus(1) null, and toString() on it yields the text "null".
      dayItem.text = root.context.getString(2131951784, (position?.plus(1)).toString())
    }
    // Visibility is set whatever enableDays is, so a recycled card hides the label when this model
    // has days off.
    dayItem.visibility = if (enableDays) View.VISIBLE else View.GONE

    val moreOptions = binding.imageView
    moreOptions.visibility = if (enableMoreOptionsButton) View.VISIBLE else View.GONE

    val downloadLoader = (binding.nestedBinding as RootViewBinding).root as FrameLayout
    // Shown only when the flag is on and the video is DOWNLOADING; topView below uses the same
    // test, so both appear and vanish together.
    downloadLoader.visibility = if (
        enableDownloadStateLoader
            && video.downloadState == VideoDownloadState.DOWNLOADING
    ) View.VISIBLE else View.GONE

    binding.topView.visibility = if (
        enableDownloadStateLoader
            && video.downloadState == VideoDownloadState.DOWNLOADING
    ) View.VISIBLE else View.GONE

    binding.subtitleView.text = video.title

    val videoThumbnail = binding.secondImageView
    // thumbnailUrl is preferred and a blank one such as "  " falls back to thumbnail; either goes
    // through toScreenWidthUrl, then Coil loads it asynchronously into the view, showing the same
    // drawable while loading and on error.
    if (video.thumbnailUrl.isBlank().not()) {
      val url = video.thumbnailUrl.toScreenWidthUrl()
      val imageLoader = Coil.imageLoader(videoThumbnail.context)
      val request = Builder(videoThumbnail.context)
      request.data(url)
      request.target(videoThumbnail)
      request.placeholder(2131231337)
      request.error(2131231337)
      imageLoader.enqueue(request.build())
    } else {
      val url = video.thumbnail.toScreenWidthUrl()
      val imageLoader = Coil.imageLoader(videoThumbnail.context)
      val request = Builder(videoThumbnail.context)
      request.data(url)
      request.target(videoThumbnail)
      request.placeholder(2131231337)
      request.error(2131231337)
      imageLoader.enqueue(request.build())
    }

    val videoProgressIcon = binding.thirdImageView
    // Set on every bind, so a recycled card hides the icon for an unwatched video.
    videoProgressIcon.visibility = if (video.isWatched) View.VISIBLE else View.GONE

    val videoProgressLayout = binding.contentLayout
    // Any watchedPercent above 0 shows the bar; toInt() drops a fraction, so a value of 42.9 would
    // show 42.
    videoProgressLayout.visibility = if (video.watchedPercent > 0) View.VISIBLE else View.GONE
    val progressBar = binding.progressView as LinearProgressIndicator
    progressBar.setProgress(video.watchedPercent.toInt())

    // The same listener, or null, goes to the card and the button, so a click on either reaches
    // one handler.
    root.setOnClickListener(onClickListener)
    moreOptions.setOnClickListener(onClickListener)
  }

  /**
   * The click listener is compared only by presence: swapping one non-null listener for another
   * leaves the models equal, so Epoxy will not rebind for that alone.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is VideoItemViewModel) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    // The video may not have been set yet on either model
    val currentVideo: Video? = videoOrNull()
    val otherVideo: Video? = other.videoOrNull()
    // Relies on Video's own equals.
    if (currentVideo != otherVideo) {
      return false
    }
    if ((onClickListener == null) != (other.onClickListener == null)) {
      return false
    }
    if (position != other.position) {
      return false
    }
    if (enableDays != other.enableDays) {
      return false
    }
    if (initialVideoItem != other.initialVideoItem) {
      return false
    }
    if (enableMoreOptionsButton != other.enableMoreOptionsButton) {
      return false
    }
    if (enableDownloadStateLoader != other.enableDownloadStateLoader) {
      return false
    }
    if (backgroundColor != other.backgroundColor) {
      return false
    }
    return true
  }

  /**
   * Uses the same fields as equals, with the listener counted as 1 or 0, so models equal by equals
   * always hash alike.
   */
  override fun hashCode(): Int {
    val currentVideo: Video? = videoOrNull()
    val base = super.hashCode() * 28629151
    val withListener = ((base + (currentVideo?.hashCode() ?: 0)) * 31 + (if (onClickListener != null) 1 else 0)) * 31
    val withDays = ((withListener + (position?.hashCode() ?: 0)) * 31 + (if (enableDays) 1 else 0)) * 31
    val withFlags = (((withDays + (initialVideoItem?.hashCode() ?: 0)) * 31 +
        (if (enableMoreOptionsButton) 1 else 0)) * 31 + (if (enableDownloadStateLoader) 1 else 0)) * 31
    return withFlags + (backgroundColor?.hashCode() ?: 0)
  }

  /**
   * Printing a model whose video was never set shows video=null instead of throwing.
   */
  override fun toString(): String {
    val currentVideo: Video? = videoOrNull()
    return "VideoItemView_{video=" + currentVideo + ", onClickListener=" + onClickListener + ", position=" +
        position + ", enableDays=" + enableDays + ", initialVideoItem=" + initialVideoItem +
        ", enableMoreOptionsButton=" + enableMoreOptionsButton + ", enableDownloadStateLoader=" +
        enableDownloadStateLoader + ", backgroundColor=" + backgroundColor + "}" + super.toString()
  }

  /**
   * Fails after bind if bind itself changed the model.
   */
  override fun handlePostBind(holder: VideoItemViewHolder, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  override fun createNewHolder(parent: ViewParent): VideoItemViewHolder {
    return VideoItemViewHolder()
  }

  /**
   * Both id() and assignId() call super.id. id() also returns this for chaining.
   */
  override fun id(id: Long): VideoItemViewModel {
    super.id(id)
    return this
  }

  /**
   * Sets the id without returning the model, for callers that do not chain.
   */
  fun assignId(id: Long) {
    super.id(id)
  }

  /**
   * onMutation runs before each write so Epoxy's debug checks can catch a change to a model
   * already added.
   */
  fun onClickListener(onClickListener: View.OnClickListener?): VideoItemViewModel {
    onMutation()
    this.onClickListener = onClickListener
    return this
  }

  fun video(video: Video): VideoItemViewModel {
    onMutation()
    this.video = video
    return this
  }

  override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: VideoItemViewHolder, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  /**
   * super.addTo first, then addWithDebugValidation records the state that handlePreBind later
   * compares against.
   */
  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  override fun onVisibilityChanged(
    visibleHeightPercent: Float,
    visibleWidthPercent: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    holder: VideoItemViewHolder
  ) {
  }

  override fun onVisibilityStateChanged(visibilityState: Int, holder: VideoItemViewHolder) {
  }

  /**
   * Nothing is undone here; the next bind sets the views, listeners and image again.
   */
  override fun unbind(holder: VideoItemViewHolder) {
  }

  /**
   * Reading an unset lateinit throws UninitializedPropertyAccessException, which is turned into
   * null here.
   */
  private fun videoOrNull(): Video? = try { video } catch (e: UninitializedPropertyAccessException) { null }

  // Setters that the screens' controllers call, as the generated model has them.
  fun enableMoreOptionsButton(enableMoreOptionsButton: Boolean): VideoItemViewModel {
    onMutation()
    this.enableMoreOptionsButton = enableMoreOptionsButton
    return this
  }

  fun backgroundColor(backgroundColor: Int?): VideoItemViewModel {
    onMutation()
    this.backgroundColor = backgroundColor
    return this
  }

  fun enableDownloadStateLoader(enableDownloadStateLoader: Boolean): VideoItemViewModel {
    onMutation()
    this.enableDownloadStateLoader = enableDownloadStateLoader
    return this
  }

  /**
   * A null position makes the day label read "null".
   */
  fun position(position: Int?): VideoItemViewModel {
    onMutation()
    this.position = position
    return this
  }

  fun enableDays(enableDays: Boolean): VideoItemViewModel {
    onMutation()
    this.enableDays = enableDays
    return this
  }
}
