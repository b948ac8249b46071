/*
 * Epoxy model for an achievements section: a title, a subtitle and a list of child models shown in
 * a four-column EpoxyRecyclerView. bindHolder shows at most the first four children. When there
 * are more, it reveals a control whose ToggleClickListener swaps in the full list, and a second
 * listener collapses back to four. Both listeners share the holder's binding and read models from
 * this model at click time. title, subTitle and models must all be set before binding, while
 * equals, hashCode and toString accept them unset.
 */
package app.profile.epoxy

import app.R
import androidx.recyclerview.widget.GridLayoutManager
import android.view.View
import android.view.ViewParent
import android.widget.TextView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.EpoxyModel

class AchievementsModel : EpoxyModelWithHolder<AchievementsViewHolder>(), GeneratedModel<AchievementsViewHolder> {
  lateinit var title: String
  lateinit var subTitle: String
  /**
   * Compared with List equality in equals, so two sections match only if their child models are
   * equal in order.
   */
  lateinit var models: List<EpoxyModel<*>>

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is AchievementsModel) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    // Attributes that were never set compare as null.
    val title = if (::title.isInitialized) this.title else null
    val otherTitle = if (other::title.isInitialized) other.title else null
    if (title != otherTitle) {
      return false
    }
    val subTitle = if (::subTitle.isInitialized) this.subTitle else null
    val otherSubTitle = if (other::subTitle.isInitialized) other.subTitle else null
    if (subTitle != otherSubTitle) {
      return false
    }
    val models = if (::models.isInitialized) this.models else null
    val otherModels = if (other::models.isInitialized) other.models else null
    if (models != otherModels) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 28629151 * result + if (::title.isInitialized) title.hashCode() else 0
    result = 31 * result + if (::subTitle.isInitialized) subTitle.hashCode() else 0
    // Each unset attribute adds 0 before the next multiply, matching equals, which compares it as
    // null.
    result = 31 * result + if (::models.isInitialized) models.hashCode() else 0
    return result
  }

  override fun toString(): String {
    return "AchievementsView_{" +
        "title=" + (if (::title.isInitialized) title else null) +
        ", subTitle=" + (if (::subTitle.isInitialized) subTitle else null) +
        ", models=" + (if (::models.isInitialized) models else null) +
    "}" + super.toString()
  }

  override fun handlePostBind(
    previouslyBoundModel: AchievementsViewHolder,
    position: Int,
  ) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  override fun bind(holder: AchievementsViewHolder) {
    bindHolder(holder as AchievementsViewHolder)
  }

  override fun createNewHolder(parent: ViewParent): AchievementsViewHolder {
    return AchievementsViewHolder()
  }

  override fun handlePreBind(
    viewHolder: EpoxyViewHolder, previouslyBoundModel: AchievementsViewHolder,
    position: Int,
  ) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.",
        position,
    )
  }

  override fun addTo(holder: EpoxyController) {
    super.addTo(holder)
    // Runs after super.addTo so the pre- and post-bind checks compare against the state the model
    // had once added.
    addWithDebugValidation(holder)
  }

  override fun bind(`object`: AchievementsViewHolder, previouslyBoundModel: EpoxyModel<*>) {
    bindHolder(`object` as AchievementsViewHolder)
  }

  fun bindHolder(holder: AchievementsViewHolder) {
    val binding = holder.binding

    with (binding.secondIcon as TextView) {
      text = title
    }
    with (binding.label) {
      text = subTitle
    }

    val viewMore = binding.fourthIcon as TextView
    val moreVisibility = when {
      // The control appears only with five or more children; with exactly four, all are already
      // shown and it stays gone.
      models.size > 4 -> View.VISIBLE
      else -> View.GONE
    }
    viewMore.visibility = moreVisibility

    val context = holder.binding.rootLayout.context
    // Span count 4 matches the cut-off below, so the collapsed list fills exactly one row.
    val manager = GridLayoutManager(context, 4)
    val rootRecyclerView = binding.firstIcon as EpoxyRecyclerView
    rootRecyclerView.layoutManager = manager

    // Keeps positions 0 to 3, the same as take(4); a list of six models shows four until expanded.
    val firstModels = models.filterIndexed { index, _ -> index < 4 }
    rootRecyclerView.setModels(firstModels)

    // Setup less / more click listener
    viewMore.setOnClickListener(
        ToggleClickListener(binding, this, 0)
      )

    // Index 1 makes this listener collapse the grid to the first four and hide this control; index
    // 0, given to viewMore above, expands it. New listeners are made on each bind, so they capture
    // the current binding and model.
    val clickListener = ToggleClickListener(binding,this, 1)
    (binding.thirdIcon as TextView).setOnClickListener(clickListener)
  }

  override fun getDefaultLayout(): Int {
    return R.layout.view_achievements
  }

  override fun id(id: Long): AchievementsModel {
    super.id(id)
    return this
  }

  override fun onVisibilityChanged(
    totalSpanCount: Float,
    width: Float,
    height: Int,
    position: Int,
    holder: AchievementsViewHolder,
  ) {
    holder as AchievementsViewHolder
  }

  override fun onVisibilityStateChanged(previouslyBoundPosition: Int, postModel: AchievementsViewHolder) {
    val holder = postModel as AchievementsViewHolder
  }

  override fun unbind(`object`: AchievementsViewHolder) {
    val holder = `object` as AchievementsViewHolder
  }

  // The id setter the achievements tab calls, as the generated model has it.

  override fun id(id: CharSequence?): AchievementsModel {
    super.id(id)
    return this
  }
}
