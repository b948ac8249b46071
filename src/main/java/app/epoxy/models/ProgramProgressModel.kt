/*
 * Describes one program progress card for an Epoxy list: the controller chains id, tracker and
 * clickListener, Epoxy creates a holder, and bind copies the tracker's state onto the holder's
 * views. Each setter calls onMutation before it changes a field, and addTo records the model's
 * state so that the checks before and after bind fail if a field changes after the model was
 * added. Equality and hashing cover the tracker and only whether a click listener is set, so a new
 * listener instance alone does not count as a change.
 */
package app.epoxy.models

import android.view.View
import android.view.ViewParent
import androidx.core.view.isVisible
import coil.Coil
import coil.request.ImageRequest.Builder
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.zenvevio.R
import com.zenvevio.data.ProgramAchievementTracker

class ProgramProgressModel : EpoxyModelWithHolder<ProgramProgressHolder>(),
                             GeneratedModel<ProgramProgressHolder> {
  /**
   * Null until tracker is called; the programProgressTracker getter throws rather than return
   * null.
   */
  private var programProgressTracker_ProgramAchievementTracker: ProgramAchievementTracker? = null

  var programProgressTracker: ProgramAchievementTracker
    get() = programProgressTracker_ProgramAchievementTracker
        ?: throw UninitializedPropertyAccessException("lateinit property programProgressTracker has not been initialized")
    set(programProgressTracker) {
      this.programProgressTracker_ProgramAchievementTracker = programProgressTracker
    }

  var clickListener: View.OnClickListener? = null

  /**
   * After the base checks, trackers are compared with their own equals, while listeners match
   * whenever both are set or both are null.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ProgramProgressModel) return false
    if (!super.equals(other)) return false
    val that = other
    if (programProgressTracker_ProgramAchievementTracker !=
        that.programProgressTracker_ProgramAchievementTracker) return false
    if ((clickListener == null) !=
        (that.clickListener == null)) return false
    return true
  }

  /**
   * Kept in step with equals so that equal models hash alike; for example, with no tracker and a
   * listener set, the result is 31 * (28629151 * base) + 1.
   */
  override fun hashCode(): Int {
    var result = super.hashCode()
    // 28629151 == 31^5
    result = 28629151 * result + (programProgressTracker_ProgramAchievementTracker?.hashCode() ?: 0)
    result = 31 * result + (if (clickListener != null) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "ProgramProgressView_{" +
        "programProgressTracker=" + programProgressTracker_ProgramAchievementTracker +
        ", clickListener=" + clickListener +
        "}" +
        super.toString()
  }

  override fun handlePreBind(
    eih: EpoxyViewHolder,
    holder: ProgramProgressHolder,
    position: Int
  ) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
        position)
  }

  override fun handlePostBind(
    holder: ProgramProgressHolder,
    position: Int
  ) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position)
  }

  /**
   * The base add runs first, then addWithDebugValidation records the state that handlePreBind and
   * handlePostBind compare against.
   */
  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  override fun bind(holder: ProgramProgressHolder) {
    with(holder.binding) {
      // A completed program shows the stats link and the completed label with the icon at full
      // opacity; a program still in progress shows the progress label and watched count with the
      // icon at half opacity.
      val isCompleted = programProgressTracker.isCompleted
      progressLabel.isVisible = !isCompleted
      videosWatched.isVisible = !isCompleted
      viewStats.isVisible = isCompleted
      programCompleted.isVisible = isCompleted

      val alpha = if (isCompleted) 1f else 0.5f
      icon.alpha = alpha

      // Coil enqueues the request asynchronously and targets the icon view, which shows the
      // placeholder until the image arrives.
      val iconUrl = programProgressTracker.icon
      val imageLoader = Coil.imageLoader(icon.context)
      val request = Builder(icon.context)
      request.data(iconUrl)
      request.target(icon)
      request.placeholder(R.drawable.ic_menu_few_food)
      imageLoader.enqueue(request.build())

      // progress
      val progress = programProgressTracker.progress
      (progressIndicator as LinearProgressIndicator).progress = progress

      // progress text
      val context = rootLayout.context
      // Both counts fill the format string in order, watched first, so 3 watched of 10 total puts
      // 3 in the first slot and 10 in the second.
      val text = context.getString(R.string.watched_videos_detail, programProgressTracker.watchedVideos,
          programProgressTracker.totalVideos)
      videosWatched.text = text

      // clickListener for view stats
      viewStats.setOnClickListener(clickListener)
    }
  }

  override fun unbind(holder: ProgramProgressHolder) {
    super.unbind(holder)
  }

  override fun id(id: Long): ProgramProgressModel {
    super.id(id)
    return this
  }

  override fun getDefaultLayout(): Int {
    return R.layout.epoxy_program_progress
  }

  override fun onVisibilityStateChanged(
    visibilityState: Int,
    holder: ProgramProgressHolder
  ) {
  }

  override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleTop: Int,
    visibleBottom: Int,
    holder: ProgramProgressHolder
  ) {
  }

  override fun createNewHolder(parent: ViewParent): ProgramProgressHolder {
    return ProgramProgressHolder()
  }

  // Setters the program page's controller calls, as the generated model has them.

  override fun id(id: CharSequence?): ProgramProgressModel {
    super.id(id)
    return this
  }

  /**
   * onMutation runs before the assignment so that Epoxy can reject a change to a model already
   * added to a controller.
   */
  fun tracker(programProgressTracker: ProgramAchievementTracker): ProgramProgressModel {
    onMutation()
    this.programProgressTracker = programProgressTracker
    return this
  }

  /**
   * The wrapper turns a plain view tap into a call that also passes this model, its holder and its
   * position to the given listener.
   */
  fun clickListener(clickListener: OnModelClickListener<ProgramProgressModel, ProgramProgressHolder>): ProgramProgressModel {
    onMutation()
    this.clickListener = WrappedEpoxyModelClickListener(clickListener)
    return this
  }
}
