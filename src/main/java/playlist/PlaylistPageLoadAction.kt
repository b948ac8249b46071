package playlist

import androidx.lifecycle.viewModelScope
import com.zenvevio.playlist.PlaylistFragment
import kotlinx.coroutines.launch

public class PlaylistPageLoadAction(
  private val fragment: PlaylistFragment,
  public val pageIndex: Long,
) : () -> Unit {
  override fun invoke() {
    val model = fragment.viewModel
    // toInt keeps only the low 32 bits of a larger pageIndex.
    val i = pageIndex.toInt()
    model.viewModelScope.launch { model.loadPageJob(i) }
  }
}
