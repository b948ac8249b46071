/*
 * Binds one weekly schedule card from a Video: a label, a thumbnail image, a description, a
 * watched marker and a progress row, with taps handed back through the listener.
 */
package app.ui.epoxy

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.text.formatLabel
import app.utils.resolveImageUrl
import app.utils.setDebouncedClickListener

import coil.load

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.zenvevio.R
import com.zenvevio.data.Video

@EpoxyModelClass(layout = R.layout.item_weekly_schedule)
abstract class HomeScheduleWeeklyItemView : EpoxyModelWithHolder<ScheduleWeeklyItemHolder>() {

    @EpoxyAttribute
    lateinit var video: Video

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash, EpoxyAttribute.Option.DoNotUseInToString)
    var listener: ((Video) -> Unit)? = null

    @EpoxyAttribute
    var selectedIndex = 0

    override fun bind(holder: ScheduleWeeklyItemHolder) {
        val binding = holder.binding
        (binding.subtitle as TextView).text =
            if (selectedIndex < 3)
                video.title?.take(3).toString().formatLabel()
            else
                video.title

        binding.icon.load(resolveImageUrl(video.thumbnailUrl)) {
            placeholder(R.drawable.ill_category)
            error(R.drawable.ill_category)

        }

        binding.title.text = video.description

        (binding.thumbnail as ImageView).visibility = if (video.isWatched) View.VISIBLE else View.GONE
        (binding.primaryAction as ConstraintLayout).visibility = if (video.watchProgress <= 0) View.GONE else View.VISIBLE
        (binding.progressIndicator as LinearProgressIndicator).setProgress(video.watchedPercent.toInt())

        // Debounced so that rapid repeated taps do not fire the listener several times for one
        // card.
        binding.rootLayout.setDebouncedClickListener {
            listener?.invoke(video)
        }
    }
}
