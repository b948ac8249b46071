/*
 * Inflates fragment_show_playlist_group and binds its views by hand, for use by viewBinding in
 * CustomPlaylistsDialogFragment. Each view is looked up in order, and missingId is set before each
 * lookup. When a lookup returns null, the thrown error names the resource that was missing.
 */
package video.detail

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.zenvevio.util.BottomFadingEdgeRecyclerView
import com.zenvevio.vdp.R
import com.zenvevio.vdp.databinding.FragmentShowPlaylistGroupBinding

object PlaylistGroupInflater : Function1<LayoutInflater, FragmentShowPlaylistGroupBinding> {
  override fun invoke(p0: LayoutInflater): FragmentShowPlaylistGroupBinding {
    // There is no parent and nothing is attached, so the root's size comes later from the dialog's
    // setLayout call.
    val root = p0.inflate(R.layout.fragment_show_playlist_group, null, false)
    var missingId: Int
    return root.run {
      missingId = R.id.closeButton
      val closeButton = ViewBindings.findChildViewById<ImageView>(root, missingId)
      if (closeButton != null) {
        missingId = R.id.recyclerView
        val recyclerView = ViewBindings.findChildViewById<BottomFadingEdgeRecyclerView>(root, missingId)
        if (recyclerView != null) {
          missingId = R.id.createText
          val createText = ViewBindings.findChildViewById<TextView>(root, missingId)
          if (createText != null) {
            missingId = R.id.doneButton
            val doneButton = ViewBindings.findChildViewById<MaterialButton>(root, missingId)
            if (doneButton != null) {
              missingId = R.id.title
              val title = ViewBindings.findChildViewById<TextView>(root, missingId)
              if (title != null) {
                // All five lookups succeeded here. The cast throws if the layout's root is not a
                // ConstraintLayout.
                return@run FragmentShowPlaylistGroupBinding(root as ConstraintLayout, closeButton,
                    recyclerView, createText, doneButton)
              }
            }
          }
        }
      }
      // missingId still holds the ID of the first lookup that failed, so the message names that
      // view.
      val missingResourceName = root.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: ".plus(missingResourceName))
    }
  }
}
