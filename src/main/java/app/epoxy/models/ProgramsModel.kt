/*
 * Describes one program tile in an Epoxy list: the list chains id, programs and
 * programClickListener, and bind puts the category title, the thumbnail and the tap handler on the
 * holder's views. Setters call onMutation first, and addTo records the model's state so that the
 * checks around bind catch a field changed after the model was added. Equals and hashCode use the
 * programs value and only whether a listener is set.
 */
package app.epoxy.models

import android.view.View
import android.view.ViewParent
import coil.Coil
import coil.load
import coil.request.ImageRequest.Builder
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.zenvevio.R
import com.zenvevio.data.Programs

class ProgramsModel : EpoxyModelWithHolder<ProgramsHolder>(), GeneratedModel<ProgramsHolder> {
  /**
   * Null until programs is called; reading the programs property before then throws.
   */
  private var programs_Programs: Programs? = null

  var programs: Programs
    get() = programs_Programs
        ?: throw UninitializedPropertyAccessException("lateinit property programs has not been initialized")
    set(programs) {
      this.programs_Programs = programs
    }

  var clickListener: View.OnClickListener? = null

  /**
   * Two tiles with equal programs values and a listener on each count as equal even when the
   * listeners differ, so swapping only the listener is not seen as a change by Epoxy's diffing.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ProgramsModel) return false
    if (!super.equals(other)) return false
    val that = other
    if (programs_Programs != that.programs_Programs) return false
    if ((clickListener == null) !=
        (that.clickListener == null)) return false
    return true
  }

  /**
   * Mirrors equals: the programs hash, or 0 when unset, then 1 or 0 for the listener.
   */
  override fun hashCode(): Int {
    var result = super.hashCode()
    // 28629151 == 31^5
    result = 28629151 * result + (programs_Programs?.hashCode() ?: 0)
    result = 31 * result + (if (clickListener != null) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "ProgramsView_{" +
        "programs=" + programs_Programs +
        ", clickListener=" + clickListener +
        "}" +
        super.toString()
  }

  override fun handlePreBind(
    eih: EpoxyViewHolder,
    holder: ProgramsHolder,
    position: Int
  ) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
        position)
  }

  override fun handlePostBind(
    holder: ProgramsHolder,
    position: Int
  ) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position)
  }

  /**
   * Records the state after the base add so that handlePreBind and handlePostBind have a state to
   * compare against.
   */
  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  override fun bind(holder: ProgramsHolder) {
    with(holder.binding) {

      val title = programs.videoCategoryTitle
      this.title.text = title

      // With a null or blank thumbnail URL, a request without data is made so that any earlier
      // request on the image view is replaced and the image view is cleared.
      if (!programs.videoThumbnailUrl.isNullOrBlank()) {
        // Coil enqueues the load asynchronously into programsImage, with no placeholder set.
        val url = programs.videoThumbnailUrl
        val imageLoader = Coil.imageLoader(programsImage.context)
        val request = Builder(programsImage.context)
        request.data(url)
        request.target(programsImage)
        imageLoader.enqueue(request.build())
      } else {
        programsImage.load(null as String?)
      }

      // Set on the root so that the whole tile can be tapped; a null listener leaves the root with
      // no click handler.
      root.setOnClickListener(clickListener)
    }
  }

  override fun unbind(holder: ProgramsHolder) {
    super.unbind(holder)
  }

  override fun id(id: Long): ProgramsModel {
    super.id(id)
    return this
  }

  override fun getDefaultLayout(): Int {
    return R.layout.epoxy_basic
  }

  override fun onVisibilityStateChanged(
    visibilityState: Int,
    holder: ProgramsHolder
  ) {
  }

  override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleTop: Int,
    visibleBottom: Int,
    holder: ProgramsHolder
  ) {
  }

  override fun createNewHolder(parent: ViewParent): ProgramsHolder {
    return ProgramsHolder()
  }

  // Setters the programs list calls, as the generated model has them.
  fun programs(programs: Programs): ProgramsModel {
    onMutation()
    this.programs = programs
    return this
  }

  /**
   * Wraps the model listener so that a tap reports this model and its holder, not just the view.
   */
  fun programClickListener(clickListener: OnModelClickListener<ProgramsModel, ProgramsHolder>): ProgramsModel {
    onMutation()
    this.clickListener = WrappedEpoxyModelClickListener(clickListener)
    return this
  }

  override fun id(id: CharSequence?): ProgramsModel {
    super.id(id)
    return this
  }
}
