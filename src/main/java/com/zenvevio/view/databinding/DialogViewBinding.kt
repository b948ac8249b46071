package com.zenvevio.view.databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** A dialog's view binding, the video page's field type; nothing in the app makes one yet. */
class DialogViewBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
