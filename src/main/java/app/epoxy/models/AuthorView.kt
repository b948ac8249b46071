/*
 * Epoxy model for an author card: Epoxy sets the lateinit author before bind, and bind copies its
 * name, designation and image into the holder's views.
 */
package app.epoxy.models

import androidx.core.view.isVisible
import coil.load
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvevio.R
import com.zenvevio.data.Author

@EpoxyModelClass
abstract class AuthorView : EpoxyModelWithHolder<ImageCardHolder>() {

    @EpoxyAttribute
    lateinit var author: Author

    override fun bind(holder: ImageCardHolder) {
        with(holder.binding) {
            webView.text = author.name

            layout.apply {
                text = author.designation
                // The designation view shows only when the designation is non-null and non-empty;
                // a null designation makes the elvis yield false, which hides it.
                isVisible = author.designation?.isNotEmpty() ?: false
            }
            authorImage.load(author.image)
        }
    }

    override fun getDefaultLayout(): Int = R.layout.author_view
}
