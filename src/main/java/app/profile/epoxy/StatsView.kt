/*
 * Epoxy model that shows three counts from a VideoWatched record in the stats layout, with each
 * count falling back to "0" when it has no usable text.
 */
package app.profile.epoxy

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvevio.R.layout
import com.zenvevio.data.VideoWatched

@EpoxyModelClass
abstract class StatsView : EpoxyModelWithHolder<StatsViewHolder2>() {

    @EpoxyAttribute lateinit var video: VideoWatched

    override fun bind(holder: StatsViewHolder2) {
        holder.binding.apply {
            // Null, empty and whitespace-only values all show "0", so "  " displays 0, while "12"
            // displays unchanged.
            image.text = if(!video.totalVideos.isNullOrEmpty() && !video.totalVideos.isNullOrBlank()){
                video.totalVideos
            }else{
                "0"
            }

            webView.text = if(!video.workout.isNullOrEmpty() && !video.workout.isNullOrBlank()){
                video.workout
            }else{
                "0"
            }

            layout.text = if(!video.meditation.isNullOrEmpty() && !video.meditation.isNullOrBlank()){
                video.meditation
            }else{
                "0"
            }
        }
    }

    /**
     * This layout is inflated for the model and handed to StatsViewHolder2.bindView.
     */
    override fun getDefaultLayout(): Int = com.zenvevio.R.layout.view_stats

}
