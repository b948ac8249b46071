package com.zenvevio.vdp.databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** View binding of the "added to a class list" dialog (layout dialog_success_message), made by VideoDetailCollector. */
class DialogSuccessMessageBinding(
    private val rootView: ConstraintLayout,
    val btnClose: ImageView,
    val btnRetry: MaterialButton,
    val tvError: TextView,
    val btnCancel: MaterialButton,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
