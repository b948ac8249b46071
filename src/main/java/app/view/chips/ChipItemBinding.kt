package app.view.chips

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.view.binding.ImagePairBinding
import com.google.android.material.chip.Chip

/**
 * View binding of a class-list card (layout_card_view_playlist, looked up by
 * [app.epoxy.models.ChipViewHolder]): the list's icon or first picture, the four-picture collage, its title,
 * the class count, the "create list" chip and the more-options button.
 */
class ChipItemBinding(
    private val rootView: ConstraintLayout,
    val contentLayout: ConstraintLayout,
    val icon: ImageView,
    val image: ImageView,
    val imagePair: ImagePairBinding,
    val moreOptions: ImageView,
    val createList: Chip,
    val title: TextView,
) : ViewBinding {

    /** The class count (checked by the holder, not passed to this binding). */
    val numberClasses: TextView = rootView.findViewById(2131362972)

    override fun getRoot(): ConstraintLayout = rootView
}
