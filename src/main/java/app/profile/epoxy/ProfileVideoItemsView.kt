/*
 * Epoxy model that fills one profile video row from a Video: title, watched badge, progress views,
 * thumbnail and click handler. Epoxy generates the concrete subclass from the annotated
 * attributes, and bind writes them into the holder's cached binding.
 */
package app.profile.epoxy

import android.view.View
import coil.load
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvevio.R.drawable
import com.zenvevio.R.layout
import com.zenvevio.data.Video

@EpoxyModelClass
abstract class ProfileVideoItemsView : EpoxyModelWithHolder<ProfileVideoItemHolder>() {

    @EpoxyAttribute @JvmField var image: String? = null
    @EpoxyAttribute lateinit var video: Video
    @EpoxyAttribute @JvmField var numberOfClasses: Int? = 0
    @EpoxyAttribute @JvmField var images: List<String>? = null
    /**
     * DoNotHash keeps a new listener instance from counting as a model change when the list is
     * rebuilt.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) lateinit var onClickListener: View.OnClickListener

    override fun bind(holder: ProfileVideoItemHolder) {
        holder.binding.apply {

            label.text = video.title

            watched.visibility = if (video.isWatched) {
                View.VISIBLE
            }else{
                View.GONE
            }

            // A watchProgress of zero or less hides the progress container.
            conProgress.visibility = if(video.watchProgress > 0){
                View.VISIBLE
            }else{
                View.GONE
            }


            thirdIcon.progress = video.watchedPercent.toInt()

            // Inside apply, image refers to the binding's view, not the model attribute; the grey
            // drawable shows while the thumbnail loads and if loading fails.
            image.load(video.thumbnail) {
                placeholder(drawable.bg_grey_light7)
                error(drawable.bg_grey_light7)
            }

            rootLayout.setOnClickListener(onClickListener)
        }
    }

    override fun getDefaultLayout(): Int = com.zenvevio.R.layout.item_profile_video
}
