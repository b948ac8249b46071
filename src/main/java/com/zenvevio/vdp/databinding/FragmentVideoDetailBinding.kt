/*
 * Binds the video page layout, reaching nested parts through small wrapper bindings. bind looks up
 * the comments sheet first, then resolves each constructor argument through requireView, which
 * throws on the first missing id. The upcoming and message parts are found under the root, and
 * their texts are then searched inside those parts. Both sheet wrappers take the same sheet view
 * as their root, so CommentsSheet.getRoot and CommentsWeb.getRoot return one object. inflate
 * inflates detached and hands the tree to bind.
 */
package com.zenvevio.vdp.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zenvevio.comments.CommentWebView
import com.zenvevio.vdp.R

/** View binding of the video page (layout fragment_video_detail). */
class FragmentVideoDetailBinding(
    private val rootView: CoordinatorLayout,
    val rvSnailees: RecyclerView,
    val back: ImageView,
    val liveEventTag: TextView,
    val loadingLayout: LoadingLayout,
    val upcomingLayout: UpcomingLayout,
    val messageLayout: MessageLayout,
    val includeComments: CommentsSheet,
    val commentsLayout: CommentsWeb,
) : ViewBinding {

    override fun getRoot(): CoordinatorLayout = rootView

    /** The loading cover. */
    class LoadingLayout(private val rootView: View) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    /** The upcoming class's start date. */
    class UpcomingLayout(private val rootView: View, val upcomingDate: TextView) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    /** The page's message (its error state). */
    class MessageLayout(private val rootView: View, val messageText: TextView) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    /** The comments bottom sheet and its close button. */
    class CommentsSheet(private val rootView: ConstraintLayout, val ivClose: ImageView) : ViewBinding {
        override fun getRoot(): ConstraintLayout = rootView
    }

    /** The comments page shown in the sheet. */
    class CommentsWeb(private val rootView: View, val commentWebView: CommentWebView) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    companion object {
        /**
         * Null parent and no attach, so the caller must add getRoot() itself. JvmStatic lets Java
         * call this as a plain static method.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentVideoDetailBinding = bind(inflater.inflate(R.layout.fragment_video_detail, null, false))

        @JvmStatic
        fun bind(root: View): FragmentVideoDetailBinding {
            // Found once and reused because both sheet wrappers take it as their root, and the
            // close button and web view are searched inside it rather than in the whole page.
            val sheet = requireView<ConstraintLayout>(root, R.id.comments_sheet)
            // Kotlin evaluates these arguments left to right, so the lookups run in this order and
            // the first missing id after the sheet is the one reported. A root that is not a
            // CoordinatorLayout fails at the cast first.
            return FragmentVideoDetailBinding(
                root as CoordinatorLayout,
                requireView(root, R.id.rv_snailees),
                requireView(root, R.id.back),
                requireView(root, R.id.live_event_tag),
                LoadingLayout(requireView(root, R.id.loading_layout)),
                requireView<View>(root, R.id.upcoming_layout).let { UpcomingLayout(it, requireView(it, R.id.upcoming_date)) },
                requireView<View>(root, R.id.message_layout).let { MessageLayout(it, requireView(it, R.id.message_text)) },
                CommentsSheet(sheet, requireView(sheet, R.id.iv_close)),
                CommentsWeb(sheet, requireView(sheet, R.id.comment_web_view)),
            )
        }
    }
}
