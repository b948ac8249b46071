package app.epoxy.models

import android.view.View
import coil.load
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvevio.data.Post

@EpoxyModelClass(layout = R.layout.featured_post_item)
abstract class FeaturedPostView : EpoxyModelWithHolder<FeaturedPostHolder>() {

    @EpoxyAttribute
    lateinit var post: Post

    @EpoxyAttribute
    var clickListener: View.OnClickListener? = null

    override fun bind(holder: FeaturedPostHolder) = holder.binding.run {
        secondDivider.text = post.title

        firstDivider.text = post.subTitle
        postImage.load(post.image)

        // if user has access, don't show lock
        // if free, hide the lock but keep its space (even though user may not have access)

        when {
            // Access is checked first, so a free post the user can open also drops the lock and
            // its space.
            post.hasAccess -> lockImage.visibility = View.GONE
            // isFree is compared with true, so null counts as not free and shows the lock.
            post.isFree == true ->
                lockImage.visibility = View.INVISIBLE
            else -> lockImage.visibility = View.VISIBLE
        }
        // A null listener clears any handler left from a recycled view.
        root.setOnClickListener(clickListener)
    }
}
