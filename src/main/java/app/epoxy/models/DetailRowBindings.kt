package app.epoxy.models

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

/*
 * The views of the post and recipe pages' rows, as their holders look them up (each holder names the ids).
 */

/** The header row of a post without a video (PostDetailHeaderHolder): its close icon and picture. */
class PostDetailHeaderBinding(
    private val rootView: ConstraintLayout,
    val closeIcon: ImageView,
    val headerImage: ImageView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

/** The author row (ImageCardHolder): the designation, the picture and the name. */
class AuthorViewBinding(
    private val rootView: ConstraintLayout,
    val layout: TextView,
    val authorImage: ShapeableImageView,
    val webView: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

/** A related article's card (VideoCardHolder): the card, the lock, the picture, the subtitle and the title. */
class RelatedPostCardBinding(
    private val rootView: ConstraintLayout,
    val rootLayout: ConstraintLayout,
    val lockImage: ImageView,
    val postImage: ImageView,
    val label: TextView,
    val secondIcon: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

/** The text of a post's description or a recipe section's header (SingleTextHolder). */
class PostDescriptionBinding(
    private val rootView: ConstraintLayout,
    val txtDesc: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
