package app.player

import android.app.Dialog
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.MappingTrackSelector.MappedTrackInfo

/**
 * The player's track choice (audio or subtitles) shown in [dialog]: its options are track groups of the renderers
 * in [rendererIndices]. A chosen option is applied to [trackSelector] (DispatchingClickListener kind 1), which then
 * calls [updateSelection] with its label and closes the dialog; the sheet's "off" choice (ViewClickListener kind 3)
 * disables those renderers and calls it with null.
 */
class TrackSelectionSheet(
  val dialog: Dialog,
  val trackSelector: DefaultTrackSelector?,
  val rendererIndices: List<Int>,
  private val onSelectionChanged: (String?) -> Unit,
)
{
  /** The renderers and track groups of the media now playing, or null while the player has none. */
  val mappedTrackInfo: MappedTrackInfo?
    get() = trackSelector?.currentMappedTrackInfo

  /** The label of the option chosen last, or null before any choice. */
  var selectedLabel: String? = null
    private set

  fun updateSelection(label: String?)
  {
    selectedLabel = label
    onSelectionChanged(label)
  }
}
