/*
 * Holds the description row's views in read-only properties set by the constructor. It has no
 * lookup of its own, so the views are checked only by whatever builds it. Each action is a button
 * paired with a separate label property.
 */
package com.zenvevio.vdp.databinding

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.CircularProgressIndicator

/** View binding of the video page's description row (layout vdp_video_description), made by VideoDescriptionHolder. */
class VideoDescriptionBinding(
    private val rootView: ConstraintLayout,
    val playButton: FloatingActionButton,
    val playLabel: TextView,
    val downloadButton: FloatingActionButton,
    val downloadLabel: TextView,
    val downloadIndicator: CircularProgressIndicator,
    val favouriteButton: FloatingActionButton,
    val favouriteLabel: TextView,
    val relShop: RelativeLayout,
    val shareButton: FloatingActionButton,
    val shareLabel: TextView,
    val shopButton: FloatingActionButton,
    val descriptionView: TextView,
    val titleView: TextView,
) : ViewBinding {
    /**
     * Narrows the ViewBinding return type to ConstraintLayout so Kotlin callers get the concrete
     * type without a cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
