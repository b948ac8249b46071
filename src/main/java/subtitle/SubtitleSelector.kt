package subtitle

import android.view.View
import android.widget.RadioButton
import com.zenvevio.view.databinding.DailogSubtitleViewBinding

/**
 * Fills the subtitle dialog with one choice per language in [languages] after an "Off" choice; choosing one
 * tells [response] its language code ("" for off). The choice matching the current selection is checked.
 */
class SubtitleSelector(
    private val binding: DailogSubtitleViewBinding,
    private val languages: List<String>,
    private val response: SubTitleResponse,
) {
    init {
        show(binding.selected)
    }

    /** Rebuilds the choices with [selected] checked. */
    fun show(selected: String) {
        val group = binding.subtitleGroup
        group.removeAllViews()
        val codes = listOf("") + languages
        for (code in codes) {
            val option = RadioButton(group.context)
            option.id = View.generateViewId()
            option.text = if (code.isEmpty()) OFF else (SubtitleLanguages.languageNames[code] ?: code)
            option.tag = code
            option.isChecked = code == selected
            option.setOnClickListener {
                binding.selected = code
                response.onSubtitleSelected(code)
            }
            group.addView(option)
        }
    }

    companion object {
        const val OFF = "Off"
    }
}
