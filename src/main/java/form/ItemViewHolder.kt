package form

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvevio.R

/** A tile of the player's playlist strip; [cueView] is shown while the tile has focus. */
class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val cueView: View = view.findViewById(R.id.playlist_tile_cue)
}
