package app.view.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * View binding of the playlist sheet (layout bottom_sheet_playlist, inflated by
 * app.di.BottomSheetPlaylistBindingInflater): its cancel, delete, edit and share rows and the divider over edit.
 */
class BottomSheetPlaylistBinding(
    private val rootView: LinearLayout,
    val firstView: TextView,
    val secondView: TextView,
    val divider: View,
    val edit: TextView,
    val thirdView: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
