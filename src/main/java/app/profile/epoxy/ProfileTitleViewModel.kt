/*
 * Binds a section title row with a string-resource title, a configurable top margin, and an
 * optional "view all" action whose visibility and listener come from attributes.
 */
package app.profile.epoxy

import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class ProfileTitleViewModel : EpoxyModelWithHolder<ProfileTitleHolder>() {

    @EpoxyAttribute
    @StringRes
    var title: Int = R.string.exercise

    @EpoxyAttribute
    @DimenRes
    var topMargin: Int =  R.dimen.dimen_30

    @EpoxyAttribute
    var isViewAllVisible: Boolean = false

    @EpoxyAttribute
    var onClickListener:View.OnClickListener? = null

    override fun getDefaultLayout() = R.layout.exercise_title

    override fun bind(holder: ProfileTitleHolder) =
        with(holder.binding) {

            (imageView.layoutParams as RecyclerView.LayoutParams).apply {
                // Inside the LayoutParams apply block, a bare topMargin means the params field, so
                // the model's dimension resource is read through this@ProfileTitleViewModel.
                topMargin = root.resources.getDimensionPixelSize(this@ProfileTitleViewModel.topMargin)
            }

            txtViewAll.apply {
                isVisible = isViewAllVisible
            }

            titleText.setText(title)

            // A null listener clears any listener left on a recycled row.
            txtViewAll.setOnClickListener(onClickListener)
        }


}
