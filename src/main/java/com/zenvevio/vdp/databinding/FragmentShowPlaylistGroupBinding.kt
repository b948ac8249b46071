package com.zenvevio.vdp.databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.zenvevio.util.BottomFadingEdgeRecyclerView

/** View binding of the "add to a class list" dialog (layout fragment_show_playlist_group), made by PlaylistGroupInflater. */
class FragmentShowPlaylistGroupBinding(
    private val rootView: ConstraintLayout,
    val closeButton: ImageView,
    val recyclerView: BottomFadingEdgeRecyclerView,
    val createText: TextView,
    val doneButton: MaterialButton,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
