package com.zenvevio.view.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zenvevio.vdp.R

/** View binding of the player's subtitle choice (layout dailog_subtitle_view); [selected] is the chosen code. */
class DailogSubtitleViewBinding(
    private val rootView: LinearLayout,
    val subtitleGroup: RadioGroup,
) : ViewBinding {

    /** The language code chosen last; "" while subtitles are off. */
    var selected: String = ""

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DailogSubtitleViewBinding = bind(inflater.inflate(R.layout.dailog_subtitle_view, null, false))

        @JvmStatic
        fun bind(rootView: View): DailogSubtitleViewBinding {
            val group = ViewBindings.findChildViewById<RadioGroup>(rootView, R.id.subtitle_group)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.subtitle_group))
            return DailogSubtitleViewBinding(rootView as LinearLayout, group)
        }
    }
}
