/*
 * Holds the exercise-title binding, created from the item view when Epoxy binds the holder.
 */
package app.profile.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyHolder

class ProfileTitleHolder : EpoxyHolder() {
    lateinit var binding: ExerciseTitleBinding
    override fun bindView(itemView: View) {
        binding = ExerciseTitleBinding.bind(itemView)
    }
}
