package app.epoxy.models

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import coil.load
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvevio.R
import com.zenvevio.data.Post

@EpoxyModelClass
abstract class RelatedPostView : EpoxyModelWithHolder<VideoCardHolder>() {

    @EpoxyAttribute
    lateinit var post: Post

    @EpoxyAttribute
    var clickListener: View.OnClickListener? = null

    override fun bind(holder: VideoCardHolder) {
        with(holder.binding) {
            secondIcon.text = post.title
            label.text = post.subTitle

            // Locked posts show the lock, free ones keep its space but hide it
            if (!post.hasAccess) {
                // A null isFree counts as not free, so the lock stays visible.
                lockImage.isInvisible = post.isFree == true
            } else {
                // With access, the lock is removed from the layout and takes no space.
                lockImage.isGone = true
            }
            // A null or blank image loads null data, which replaces any earlier request and clears the image.
            if (post.image.isNullOrBlank().not()) {
                postImage.load(post.image)
            } else {
                postImage.load(null as String?)
            }

            // Both the inner layout and the binding root get the same listener. A null listener
            // clears both.
            rootLayout.setOnClickListener(clickListener)
            root.setOnClickListener(clickListener)
        }
    }

    override fun getDefaultLayout(): Int = R.layout.card_layout
}
