package form

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvevio.R

/** One row of FormAdapter's list mode; [cueView] shows while the row has focus. */
class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val cueView: View = itemView.findViewById(R.id.cue_view)
}
