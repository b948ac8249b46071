package app.epoxy.models

import android.view.View
import android.view.ViewParent
import android.widget.FrameLayout
import app.binding.RootViewBinding
import app.image.ImageLoaderHolder
import app.image.ImageRequestBuilder
import app.res.DimenUtils
import app.util.toScreenWidthUrl
import app.util2.getColorFromAttr
import com.airbnb.epoxy.zzaa
import com.airbnb.epoxy.zzaj
import com.airbnb.epoxy.zzq
import com.airbnb.epoxy.zzy
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.zenvevio.data.Video
import com.zenvevio.data.VideoDownloadState

/**
 * Epoxy model for one video card. video must be set before bind, while equals, hashCode and
 * toString tolerate it being unset.
 */
class VideoItemViewModel : zzaa<VideoItemViewHolder>(), zzaj<VideoItemViewHolder> {
  lateinit var video: Video
  var onClickListener: View.OnClickListener? = null
  var position: Int? = 0
  var enableDays: Boolean = false
  var initialVideoItem: Boolean? = false
  var enableMoreOptionsButton: Boolean = false
  var enableDownloadStateLoader: Boolean = false
  var backgroundColor: Int? = null

  override fun zzk(): Int = 2131558719

  fun bind(holder: VideoItemViewHolder) {
    val binding = holder.binding
    val root = binding.root
    // initialVideoItem is nullable, so null counts as false here.
    if (initialVideoItem == true) {
      root.setPadding(
        DimenUtils.getDimensionPixelSize(root, "getContext(...)", 2131165409),
        DimenUtils.getDimensionPixelSize(root, "getContext(...)", 2131165409),
        DimenUtils.getDimensionPixelSize(root, "getContext(...)", 2131165409),
        DimenUtils.getDimensionPixelSize(root, "getContext(...)", 2131165409)
      )
    }
    // backgroundColor is a theme attribute id, resolved to a color on each bind.
    if (backgroundColor != null) {
      root.setBackgroundColor(root.context.getColorFromAttr(backgroundColor!!))
    }
    val dayItem = binding.day
    if (enableDays) {
      // Day labels are one-based: position 0 shows 1 and position 4 shows 5. A null position
      // passes the string "null".
      dayItem.text = root.context.getString(2131951784, (position?.plus(1)).toString())
    }
    dayItem.visibility = if (enableDays) View.VISIBLE else View.GONE

    val moreOptions = binding.moreOptions
    moreOptions.visibility = if (enableMoreOptionsButton) View.VISIBLE else View.GONE

    val downloadLoader = (binding.progressBinding as RootViewBinding).root as FrameLayout
    // The loader and the overlay share one condition. Both show only while the video is
    // downloading and the loader is enabled.
    downloadLoader.visibility = if (
        enableDownloadStateLoader
            && video.downloadState == VideoDownloadState.DOWNLOADING
    ) View.VISIBLE else View.GONE

    binding.clOverlay.visibility = if (
        enableDownloadStateLoader
            && video.downloadState == VideoDownloadState.DOWNLOADING
    ) View.VISIBLE else View.GONE

    binding.subtitleView.text = video.title

    val videoThumbnail = binding.videoThumbnail
    // A blank thumbnailUrl falls back to video.thumbnail. Both paths use the same drawable for
    // placeholder and error.
    if (video.thumbnailUrl.isBlank().not()) {
      val url = video.thumbnailUrl.toScreenWidthUrl()
      val imageLoader = ImageLoaderHolder.imageLoader(videoThumbnail.context)
      val request = ImageRequestBuilder(videoThumbnail.context)
      request.data = url
      request.target(videoThumbnail)
      request.placeholder(2131231337)
      request.error(2131231337)
      imageLoader.enqueue(request.build())
    } else {
      val url = video.thumbnail.toScreenWidthUrl()
      val imageLoader = ImageLoaderHolder.imageLoader(videoThumbnail.context)
      val request = ImageRequestBuilder(videoThumbnail.context)
      request.data = url
      request.target(videoThumbnail)
      request.placeholder(2131231337)
      request.error(2131231337)
      imageLoader.enqueue(request.build())
    }

    val videoProgressIcon = binding.watched
    videoProgressIcon.visibility = if (video.isWatched) View.VISIBLE else View.GONE

    val videoProgressLayout = binding.conProgress
    // The progress row appears only for a positive watchedPercent. isWatched drives the icon
    // independently.
    videoProgressLayout.visibility = if (video.watchedPercent > 0) View.VISIBLE else View.GONE
    val progressBar = binding.progressIndicator as LinearProgressIndicator
    progressBar.setProgress(video.watchedPercent.toInt())

    // The same listener serves the card and the more-options button, so it must tell them apart by
    // the View it receives. A null listener clears both.
    root.setOnClickListener(onClickListener)
    moreOptions.setOnClickListener(onClickListener)
  }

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
    val currentVideo: Video? = if (this::video.isInitialized) video else null
    val otherVideo: Video? = if (other::video.isInitialized) other.video else null
    if (currentVideo != otherVideo) {
      return false
    }
    // Listeners compare by presence only, so two models holding different non-null listeners are
    // equal. hashCode mirrors this with 1 or 0.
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

  override fun hashCode(): Int {
    // An unset video hashes as 0, consistent with equals treating it as null.
    val currentVideo: Video? = if (this::video.isInitialized) video else null
    val base = super.hashCode() * 28629151
    val withListener = ((base + (currentVideo?.hashCode() ?: 0)) * 31 + (if (onClickListener != null) 1 else 0)) * 31
    val withDays = ((withListener + (position?.hashCode() ?: 0)) * 31 + (if (enableDays) 1 else 0)) * 31
    val withFlags = (((withDays + (initialVideoItem?.hashCode() ?: 0)) * 31 +
        (if (enableMoreOptionsButton) 1 else 0)) * 31 + (if (enableDownloadStateLoader) 1 else 0)) * 31
    return withFlags + (backgroundColor?.hashCode() ?: 0)
  }

  override fun toString(): String {
    val currentVideo: Video? = if (this::video.isInitialized) video else null
    return "VideoItemView_{video=" + currentVideo + ", onClickListener=" + onClickListener + ", position=" +
        position + ", enableDays=" + enableDays + ", initialVideoItem=" + initialVideoItem +
        ", enableMoreOptionsButton=" + enableMoreOptionsButton + ", enableDownloadStateLoader=" +
        enableDownloadStateLoader + ", backgroundColor=" + backgroundColor + "}" + super.toString()
  }

  override fun zza(position: Int, holder: VideoItemViewHolder?) {
    zzz(position, "The model was changed during the bind call.")
  }

  override fun zzaa(holder: VideoItemViewHolder) {
    bind(holder)
  }

  override fun zzab(parent: ViewParent): VideoItemViewHolder {
    return VideoItemViewHolder()
  }

  /**
   * Both id() and assignId() call super.zzn. id() also returns this for chaining.
   */
  fun id(id: Long): VideoItemViewModel {
    super.zzn(id)
    return this
  }

  fun assignId(id: Long) {
    super.zzn(id)
  }

  fun onClickListener(onClickListener: View.OnClickListener?): VideoItemViewModel {
    zzr()
    this.onClickListener = onClickListener
    return this
  }

  fun video(video: Video): VideoItemViewModel {
    zzr()
    this.video = video
    return this
  }

  override fun zzb(position: Int, holder: VideoItemViewHolder?) {
    zzz(position, "The model was changed between being added to the controller and being bound.")
  }

  override fun zzc(controller: zzq) {
    controller.addInternal(this)
    zzd(controller)
  }

  override fun zzg(holder: VideoItemViewHolder) {
    bind(holder)
  }

  override fun zzn(id: Long): zzy<VideoItemViewHolder> {
    super.zzn(id)
    return this
  }

  override fun zzu(
    visibleHeightPercent: Float,
    visibleWidthPercent: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    holder: VideoItemViewHolder?
  ) {
  }

  override fun zzv(visibilityState: Int, holder: VideoItemViewHolder?) {
  }

  override fun zzy(holder: VideoItemViewHolder?) {
  }
}
