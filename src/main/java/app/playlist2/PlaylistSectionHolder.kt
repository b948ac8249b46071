/*
 * Binds one playlist section item by finding its carousel, title and view-all text views by id and
 * storing them in a binding. The lookups run in a fixed order and stop at the first missing view,
 * which is named in the thrown NullPointerException.
 */
package app.playlist2

import androidx.viewbinding.ViewBindings
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.playlist2.PlaylistSectionBinding as CommentsBinding
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyHolder
import com.zenvevio.R

class PlaylistSectionHolder : EpoxyHolder() {
    lateinit var binding: CommentsBinding

    override fun bindView(itemView: View) {
        // Holds the id being looked up, so that a missing view can be named in the error
        var i = R.id.recyclerView
        val carousel = ViewBindings.findChildViewById<View>(itemView, i) as Carousel?
        if (carousel != null) {
            i = R.id.titleTextView
            val textView = ViewBindings.findChildViewById<View>(itemView, i) as TextView?
            if (textView != null) {
                i = R.id.viewAllTextView
                val textView2 = ViewBindings.findChildViewById<View>(itemView, i) as TextView?
                if (textView2 != null) {
                    // The root of the item layout must be a ConstraintLayout
                    val constraintLayout = itemView as ConstraintLayout
                    // The binding has to be set here before PlaylistSectionModel.bindHolder reads
                    // it, since reading an unset lateinit throws.
                    this.binding = CommentsBinding(carousel, textView, textView2)
                    return
                }
            }
        }
        // i still holds the id that failed, for example titleTextView when the carousel was found
        // but the title was not.
        val resourceNotFound = "Missing required view with ID: ".plus(itemView.resources.getResourceName(i))
        throw NullPointerException(resourceNotFound)
    }
}
