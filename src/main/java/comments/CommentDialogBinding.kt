package comments

import android.view.View
import androidx.viewbinding.ViewBinding

/** A comments dialog's view binding, the video page's field type; nothing in the app makes one yet. */
class CommentDialogBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
