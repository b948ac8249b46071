package subtitles

import androidx.recyclerview.widget.RecyclerView
import databinding.IncludedLayoutBinding

/** One language row of the player's subtitle list (FormAdapter's subtitle mode). */
class SubtitleViewHolder(val binding: IncludedLayoutBinding) : RecyclerView.ViewHolder(binding.root)
