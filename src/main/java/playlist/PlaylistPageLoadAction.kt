package playlist

import androidx.lifecycle.viewModelScope
import com.zenvevio.playlist.PlaylistFragment
import kotlinx.coroutines.launch

public class PlaylistPageLoadAction(
  private val fragment: PlaylistFragment,
  public val videoId: Long,
) : () -> Unit {
  override fun invoke() {
    val model = fragment.viewModel
    // toInt keeps only the low 32 bits of a larger videoId.
    val i = videoId.toInt()
    model.viewModelScope.launch { model.removeDownloadJob(i) }
  }
}
