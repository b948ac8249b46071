package popup

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.zenvevio.view.databinding.DailogSubtitleViewBinding
import subtitle.SubTitleResponse
import subtitle.SubtitleSelector

/**
 * The player's subtitle choice as a popup over the subtitles button: the languages of [subtitles] (codes) and
 * "Off"; a choice goes to [listener], which closes the popup.
 */
class SubtitlePopupWindow(
    private val binding: DailogSubtitleViewBinding,
    subtitles: List<Any?>,
    private val listener: SubTitleResponse,
) {
    private val popup = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

    init {
        SubtitleSelector(binding, subtitles.filterIsInstance<String>(), listener)
    }

    /** Shows the choices under [anchor]. */
    fun show(anchor: View) {
        popup.showAsDropDown(anchor)
    }

    val isShowing: Boolean get() = popup.isShowing

    fun dismiss() {
        popup.dismiss()
    }
}
