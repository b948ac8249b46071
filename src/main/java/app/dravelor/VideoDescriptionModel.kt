/*
 * Epoxy model for the description block of a video page: it carries a Video, a numeric video type,
 * a download progress value and one click listener. Its bind method turns these into the title and
 * description text, the favourite and download state, and which buttons are enabled or shown. The
 * controller sets the attributes through chained setters, each of which calls onMutation first,
 * and then adds the model. handlePreBind and handlePostBind then check that the state seen by
 * hashCode has not changed since the add.
 */
package app.dravelor

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.zenvevio.data.Video
import com.zenvevio.data.VideoDownloadState
import com.zenvevio.data.VideoType
import features.FeatureFlags
import features.FeatureKeys
import network.NetworkUtils
import androidx.core.content.ContextCompat

class VideoDescriptionModel : EpoxyModelWithHolder<VideoDescriptionHolder>(), GeneratedModel<VideoDescriptionHolder> {
    public lateinit var video: Video
    /**
     * Set through type() and 0 by default; bind compares it with VideoType.VOD.value.
     */
    @JvmField public var type: Int = 0
    /**
     * Passed straight to the download indicator's setProgress on each bind.
     */
    @JvmField public var downloadProgressVal: Int = 0
    /**
     * Shared by five buttons in bind; the clicked View passed to onClick is what tells them apart.
     */
    @JvmField public var clickListener: View.OnClickListener? = null

    // Reads the attribute without failing when it was never set
    private fun videoOrNull(): Video? =
        if (this::video.isInitialized) video else null

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is VideoDescriptionModel) return false
        if (!super.equals(other)) return false
        if (videoOrNull() != other.videoOrNull()) return false
        if (type != other.type) return false
        if (downloadProgressVal != other.downloadProgressVal) return false
        // The listener only counts by whether it is set
        return (clickListener == null) == (other.clickListener == null)
    }

    public override fun hashCode(): Int {
        // 31^5: the base hash folded with four unset model listeners
        val result = super.hashCode() * 28629151
        // Example with the folded base taken as 0, video unset, type 1, progress 50 and a listener
        // set: ((0*31+1)*31+50)*31+1 = 2512. Int arithmetic wraps silently on overflow.
        return (((result + (videoOrNull()?.hashCode() ?: 0)) * 31 + type) * 31 + downloadProgressVal) * 31 + (if (clickListener != null) 1 else 0)
    }

    public override fun toString(): String {
        return "VideoDescriptionView_{video=" + videoOrNull() + ", type=" + type + ", downloadProgressVal=" + downloadProgressVal +
            ", clickListener=" + clickListener + "}" + super.toString()
    }

    public override fun handlePostBind(holder: VideoDescriptionHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    public override fun createNewHolder(parent: ViewParent): VideoDescriptionHolder {
        return VideoDescriptionHolder()
    }

    public override fun bind(holder: VideoDescriptionHolder) {
        with (holder.binding) {
            titleView.setText(video.title)
            descriptionView.setText(video.description)
            val isFavourite = video.isFavourite
            // The label here and the icon below are both picked by isFavourite, so the button
            // shows the favourite state the video had at bind time.
            favouriteLabel.setText(if (isFavourite) 2131951944 else 2131951945)
            val context = holder.binding.root.context
            val drawableId = if (isFavourite) 2131231113 else 2131231106
            favouriteButton.setImageDrawable(ContextCompat.getDrawable(context, drawableId))
            val listener = clickListener
            favouriteButton.setOnClickListener(listener)
            val listener2 = clickListener
            shareButton.setOnClickListener(listener2)
            val listener3 = clickListener
            downloadButton.setOnClickListener(listener3)
            val link = video.shopLink
            // 0 and 8 are View.VISIBLE and View.GONE. A null, empty or whitespace-only shop link,
            // such as "  ", hides the whole shop group.
            relShop.setVisibility(if ((link != null) && !link.isBlank()) 0 else 8)
            val listener4 = clickListener
            shopButton.setOnClickListener(listener4)
            val listener5 = clickListener
            playButton.setOnClickListener(listener5)
            val progress = downloadProgressVal
            downloadIndicator.setProgress(progress)
            // Read from the root's context once per bind, so a later change in connectivity shows
            // only after the model is bound again.
            val isNetworkConnected = NetworkUtils.isConnected(holder.binding.root.context)
            // Examples of the rules below: an offline VOD with accessLevel true enables only
            // download, and an online non-VOD video enables share and play but not favourite or
            // download.
            val z = type == VideoType.VOD.value
            
            favouriteButton.setEnabled(isNetworkConnected && z)
            favouriteLabel.setEnabled(isNetworkConnected && z)
            shareButton.setEnabled(isNetworkConnected)
            shareLabel.setEnabled(isNetworkConnected)
            // accessLevel keeps download enabled without a connection, but never for a type other
            // than VOD.
            downloadButton.setEnabled((video.accessLevel || isNetworkConnected) && z)
            downloadLabel.setEnabled((video.accessLevel || isNetworkConnected) && z)
            playButton.setEnabled(isNetworkConnected)
            playLabel.setEnabled(isNetworkConnected)
            
            // With the D2G flag off, every download view is hidden and downloadState is not read.
            if (FeatureFlags.isEnabled(FeatureKeys.D2G)) {
                downloadButton.setVisibility(View.VISIBLE)
                downloadLabel.setVisibility(View.VISIBLE)
                // The indicator is made visible here, then hidden again below for the downloaded
                // state and for states not listed.
                downloadIndicator.setVisibility(View.VISIBLE)
                
                // PAUSED and the else branch share the same label and icon and differ only in the
                // indicator, so a paused download keeps its progress ring visible.
                when (video.downloadState) {
                    VideoDownloadState.DOWNLOADING -> {
                        downloadIndicator.setVisibility(View.VISIBLE)
                        downloadLabel.setText(2131952279)
                        downloadButton.setImageDrawable(ContextCompat.getDrawable(holder.binding.root.context, 2131231375))
                    }
                    VideoDownloadState.DOWNLOADED -> {
                        downloadIndicator.setVisibility(View.GONE)
                        downloadLabel.setText(2131951830)
                        downloadButton.setImageDrawable(ContextCompat.getDrawable(holder.binding.root.context, 2131231050))
                    }
                    VideoDownloadState.PAUSED -> {
                        downloadIndicator.setVisibility(View.VISIBLE)
                        downloadLabel.setText(2131951826)
                        downloadButton.setImageDrawable(ContextCompat.getDrawable(holder.binding.root.context, 2131231094))
                    }
                    else -> {
                        // Covers every state not listed above and hides the indicator.
                        downloadIndicator.setVisibility(View.GONE)
                        downloadLabel.setText(2131951826)
                        downloadButton.setImageDrawable(ContextCompat.getDrawable(holder.binding.root.context, 2131231094))
                    }
                }
            } else {
                downloadButton.setVisibility(View.GONE)
                downloadLabel.setVisibility(View.GONE)
                downloadIndicator.setVisibility(View.GONE)
            }
        }
    }

    public override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: VideoDescriptionHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    public override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Registers the model for debug validation only after the base add has run.
        addWithDebugValidation(controller)
    }

    public override fun getDefaultLayout(): Int { return 2131558714 }

    public override fun id(id: Long): VideoDescriptionModel {
        super.id(id)
        return this
    }

    public override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: VideoDescriptionHolder) {
    }

    public override fun onVisibilityStateChanged(visibilityState: Int, view: VideoDescriptionHolder) {
    }

    public override fun unbind(holder: VideoDescriptionHolder) {
    }

    // ---- Setters of the generated model that the video page's controller chains.

    public override fun id(id: CharSequence?): VideoDescriptionModel {
        super.id(id)
        return this
    }

    fun type(type: Int): VideoDescriptionModel {
        // onMutation runs before the field changes, so Epoxy can reject a change made once the
        // model has been added to a controller.
        onMutation()
        this.type = type
        return this
    }

    fun downloadProgress(downloadProgress: Int): VideoDescriptionModel {
        onMutation()
        this.downloadProgressVal = downloadProgress
        return this
    }

    /**
     * Replacing one non-null listener with another leaves equals and hashCode unchanged, because
     * both look only at whether a listener is set.
     */
    fun clickListener(clickListener: View.OnClickListener?): VideoDescriptionModel {
        onMutation()
        this.clickListener = clickListener
        return this
    }
}
