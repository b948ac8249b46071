package com.zenvevio.vdp.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** View binding of the video page's props row (layout vdp_drave_lor): the row and its grid of props. */
class DraveLorViewBinding(private val rootView: ConstraintLayout, val recycler: RecyclerView) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
