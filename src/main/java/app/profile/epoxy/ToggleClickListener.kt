/*
 * Expands an achievements grid to every child model or collapses it to four, swapping which toggle
 * text shows.
 */
package app.profile.epoxy

import app.binding3.IconRowBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import android.view.View
import android.widget.TextView

internal class ToggleClickListener(
  val binding: IconRowBinding,
  val owner: AchievementsModel,
  val index: Int,
) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (index) {
      0 -> {
        (binding.thirdIcon as TextView).visibility = View.VISIBLE
        (binding.fourthIcon as TextView).visibility = View.GONE

        // models is read at click time, so the list shown is whatever the owner holds then.
        val models = owner.models
        (binding.firstIcon as EpoxyRecyclerView).setModels(models)
      }

      else -> {
        (binding.thirdIcon as TextView).visibility = View.GONE
        (binding.fourthIcon as TextView).visibility = View.VISIBLE

        // The lambda's index is the list position and shadows the field.
        val firstModels = owner.models.filterIndexed { index, _ -> index < 4 }
        (binding.firstIcon as EpoxyRecyclerView).setModels(firstModels)
      }
    }
  }
}
