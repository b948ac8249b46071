/*
 * Epoxy model for one achievement tag: it holds a TrackOption, creates an AchievementTagHolder for
 * each view, and in bindHolder sizes the cell to a quarter of the screen width less a margin,
 * loads the label through Coil and shows the trimmed languageTag. equals, hashCode and toString
 * treat an unset achievementType as null, so models can be compared before binding. The pre- and
 * post-bind checks compare against the state recorded in addTo. achievementType must be set before
 * binding, because bindHolder reads it directly.
 */
package app.profile.epoxy

import androidx.core.content.ContextCompat
import app.R
import app.profile.model.TrackOption
import app.util2.dpToPx
import android.content.res.Resources
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.EpoxyModel

class AchievementTagModel : EpoxyModelWithHolder<AchievementTagHolder>(), GeneratedModel<AchievementTagHolder> {
  /**
   * Read without an isInitialized check in bindHolder, so binding a model that never had it set
   * throws.
   */
  lateinit var achievementType: TrackOption

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is AchievementTagModel) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    // Attributes that were never set compare as null.
    val type = if (::achievementType.isInitialized) achievementType else null
    val otherType = if (other::achievementType.isInitialized) other.achievementType else null
    if (type != otherType) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    // An unset type adds 0, matching equals, which treats it as null; Int arithmetic wraps on
    // overflow.
    result = 28629151 * result + if (::achievementType.isInitialized) achievementType.hashCode() else 0
    return result
  }

  override fun toString(): String {
    return "AchievementsTagView_{" +
        "achievementType=" + (if (::achievementType.isInitialized) achievementType else null) +
    "}" + super.toString()
  }

  override fun handlePostBind(
    previouslyBoundModel: AchievementTagHolder,
    position: Int,
  ) {
    // The message names this check's stage: a change to the model during the bind call.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  override fun bind(holder: AchievementTagHolder) {
    bindHolder(holder as AchievementTagHolder)
  }

  override fun createNewHolder(parent: ViewParent): AchievementTagHolder {
    return AchievementTagHolder()
  }

  override fun handlePreBind(
    viewHolder: EpoxyViewHolder, previouslyBoundModel: AchievementTagHolder,
    position: Int,
  ) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.",
        position,
    )
  }

  override fun addTo(holder: EpoxyController) {
    super.addTo(holder)
    // Runs after super.addTo so the state checked in handlePreBind and handlePostBind is the one
    // the model had when added.
    addWithDebugValidation(holder)
  }

  override fun bind(`object`: AchievementTagHolder, previouslyBoundModel: EpoxyModel<*>) {
    bindHolder(`object` as AchievementTagHolder)
  }

  fun bindHolder(holder: AchievementTagHolder) {
    val binding = holder.binding

    val displayMetrics = Resources.getSystem().displayMetrics
    val screenWidth = displayMetrics.widthPixels
    // Four cells share the width left after the margin; e.g. 1080 px wide and dpToPx(56) returning
    // 168 gives (1080 - 168) / 4 = 228 px.
    val itemWidth = (screenWidth - dpToPx(56)) / 4
    (binding.inputField as ConstraintLayout).layoutParams.width = itemWidth.toInt()

    val color = ContextCompat.getColor((binding.root as ConstraintLayout).context, R.color.white8)

    val titleText = binding.titleText as TextView
    titleText.setTextColor(color)

    val imageView = binding.imageView as ImageView
    // A null label is replaced so data() always gets a String; on a failed load Coil shows the
    // image given to error().
    val imageUrl = achievementType.label ?: ""
    val imageLoader = coil.Coil.imageLoader(imageView.context)
    val request = coil.request.ImageRequest.Builder(imageView.context)
    request.data(imageUrl)
    request.target(imageView)
    // The result is built through ImageResultFactory, which passes result.source and the request
    // options on.
    request.decoderFactory(ImageResultFactory)
    request.error(2131231043)
    // enqueue is asynchronous, so the image may arrive after bindHolder has returned and the text
    // below is set.
    imageLoader.enqueue(request.build())

    with (titleText) {
      // Only a default option leaves the text enabled; every other option disables it.
      isEnabled = achievementType.isDefault
      val languageTag: String = achievementType.languageTag.trim().toString()
      text = languageTag
    }
  }

  override fun getDefaultLayout(): Int {
    return R.layout.view_achievements_tag
  }

  override fun id(id: Long): AchievementTagModel {
    super.id(id)
    return this
  }

  override fun onVisibilityChanged(
    totalSpanCount: Float,
    width: Float,
    height: Int,
    position: Int,
    holder: AchievementTagHolder,
  ) {
    holder as AchievementTagHolder
  }

  override fun onVisibilityStateChanged(previouslyBoundPosition: Int, postModel: AchievementTagHolder) {
    val holder = postModel as AchievementTagHolder
  }

  override fun unbind(`object`: AchievementTagHolder) {
    val holder = `object` as AchievementTagHolder
  }

  // The id setter the achievements tab calls, as the generated model has it.

  override fun id(id: CharSequence?): AchievementTagModel {
    super.id(id)
    return this
  }
}
