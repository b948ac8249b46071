/*
 * Epoxy model that uses a fixed layout and shows the post detail's title in the holder's title
 * view.
 */
package post.detail.view

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvevio.data.PostDetail

@EpoxyModelClass
abstract class DetailPostView : EpoxyModelWithHolder<DetailPostViewHolder>() {
    @EpoxyAttribute
    lateinit var postDetail: PostDetail

    override fun getDefaultLayout(): Int = 2131558697

    override fun bind(holder: DetailPostViewHolder) {
        // Needs postDetail set before binding, and the holder's binding must already exist from
        // bindView.
        holder.binding.titleView.text = postDetail.title
    }
}
