package subtitles

import androidx.recyclerview.widget.RecyclerView
import databinding.IncludedLayoutBinding

/** A row of the subtitle list (FormAdapter's subtitle mode): its label shows a language, its tag the code. */
class SubtitleViewHolder(val binding: IncludedLayoutBinding) : RecyclerView.ViewHolder(binding.root)
