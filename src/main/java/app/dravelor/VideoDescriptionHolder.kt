/*
 * Epoxy holder for the video description block: bindView looks up every child view that the layout
 * must contain, throws as soon as one is missing, and packs the views the model uses into a
 * VideoDescriptionBinding. The lookups run from top to bottom, so the exception names the first
 * missing ID in that order. The binding is the holder's only state. VideoDescriptionModel.bind
 * reads its buttons, labels, progress indicator and text views after Epoxy has called bindView.
 */
package app.dravelor

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyHolder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.zenvevio.vdp.databinding.VideoDescriptionBinding
import androidx.viewbinding.ViewBindings

class VideoDescriptionHolder : EpoxyHolder() {
    /**
     * Set only at the end of bindView, after every lookup has succeeded; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VideoDescriptionBinding
    override fun bindView(itemView: View) {
        // Views that are only required to exist are checked in layout order without being kept
        val playButton = ViewBindings.findChildViewById<FloatingActionButton>(itemView, 2131361903) ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131361903))
        val playLabel = ViewBindings.findChildViewById<TextView>(itemView, 2131361904) ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131361904))
        ViewBindings.findChildViewById<RelativeLayout>(itemView, 2131361905) ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131361905))
        val downloadButton = ViewBindings.findChildViewById<FloatingActionButton>(itemView, 2131362132) ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362132))
        val downloadLabel = ViewBindings.findChildViewById<TextView>(itemView, 2131362133) ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362133))
        // The progress indicator is kept so the model can set the download progress and show or
        // hide the indicator by download state.
        val downloadIndicator = ViewBindings.findChildViewById<CircularProgressIndicator>(itemView, 2131362134) ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362134))
        // The favourite button and label are kept so the model can swap the icon and the text by
        // favourite state.
        val favouriteButton = ViewBindings.findChildViewById<FloatingActionButton>(itemView, 2131362247) ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362247))
        val favouriteLabel = ViewBindings.findChildViewById<TextView>(itemView, 2131362248) ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362248))
        ViewBindings.findChildViewById<RelativeLayout>(itemView, 2131362715) ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362715))
        // relShop is kept because the model shows or hides the whole shop group according to the
        // video's shop link.
        val relShop = ViewBindings.findChildViewById<RelativeLayout>(itemView, 2131362716) ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362716))
        ViewBindings.findChildViewById<RelativeLayout>(itemView, 2131362717) ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362717))
        ViewBindings.findChildViewById<RelativeLayout>(itemView, 2131362718) ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362718))
        val shareButton = ViewBindings.findChildViewById<FloatingActionButton>(itemView, 2131362794) ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362794))
        val shareLabel = ViewBindings.findChildViewById<TextView>(itemView, 2131362795) ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362795))
        val shopButton = ViewBindings.findChildViewById<FloatingActionButton>(itemView, 2131362798) ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362798))
        // The shop label is only checked and not kept, so the model never sets its text or its
        // enabled state.
        ViewBindings.findChildViewById<TextView>(itemView, 2131362799) ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362799))
        // The description and title text views receive the video's text on every bind.
        val descriptionView = ViewBindings.findChildViewById<TextView>(itemView, 2131363026) ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363026))
        val titleView = ViewBindings.findChildViewById<TextView>(itemView, 2131363035) ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363035))
        // The cast throws ClassCastException if the root is not a ConstraintLayout. The arguments
        // match the binding's constructor by position, so reordering this list would swap views of
        // the same type, such as the five FloatingActionButtons, with no compile error.
        this.binding = VideoDescriptionBinding(
            itemView as ConstraintLayout, 
            playButton, 
            playLabel, 
            downloadButton, 
            downloadLabel, 
            downloadIndicator, 
            favouriteButton, 
            favouriteLabel, 
            relShop, 
            shareButton, 
            shareLabel, 
            shopButton, 
            descriptionView, 
            titleView
        )
    }
}
