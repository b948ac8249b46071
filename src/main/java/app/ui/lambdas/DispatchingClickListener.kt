package app.ui.lambdas

import android.view.View
import app.adapter.TagAdapter
import app.binding.FormBinding
import app.dialog.DialogController
import app.ui.util.JsonSupport
import app.router.DeepLinkRouter as Router
import options.ui.OptionsViewState
import app.player.TrackOption
import app.player.TrackSelectionSheet
import app.playlist.PlaylistEditDialog
import app.playlist.PlaylistEditListener
import app.tags.TagSelectionListener
import app.tags.TagViewHolder
import video.detail.VDPViewState
import com.zenvevio.data.NutritionDetailsResult
import com.zenvevio.data.Playlist
import com.zenvevio.data.PlaylistResult
import com.zenvevio.data.PlaylistType
import com.zenvevio.data.PostDetail
import com.zenvevio.data.SearchResult
import com.zenvevio.data.Video
import com.zenvevio.explore.ExploreController
import com.zenvevio.explore.ExploreFragment
import com.zenvevio.home.HomeController
import com.zenvevio.lifestyle.detail.LifeStyleDetailController
import com.zenvevio.nutrition.NutritionDetailsController
import com.zenvevio.nutrition.NutritionSearchFragment
import com.zenvevio.options.OptionsFragment
import com.zenvevio.playlistdetail.PlaylistDetailController
import com.zenvevio.playlistdetail.PlaylistDetailFragment
import com.zenvevio.search.view.SearchFragment
import com.zenvevio.search.viewmodel.SearchController
import com.zenvevio.sectiondetail.SectionDetailController
import com.zenvevio.sectiondetail.SectionDetailFragment
import com.zenvevio.vdp.CustomPlaylistsDialogController
import com.zenvevio.vdp.VideoDetailController
import com.zenvevio.vdp.VideoDetailFragment
import com.zenvevio.view.databinding.PlaylistNameBinding

/** Dispatching click listener. Runs one of several screen actions, selected by [actionId]. */
class DispatchingClickListener(
  val target: Any,
  val actionId: Int,
  val payload: Any,
) : View.OnClickListener
{
  // The cast types for target and payload depend on actionId; a pair that does not match the
  // branch throws ClassCastException.
  override fun onClick(view: View)
  {
    when (actionId)
    {
      0 -> LifeStyleDetailController.onPostDetailClick(
        target as LifeStyleDetailController,
        payload as PostDetail,
        view,
      )
      1 ->
      {
        val sheet: TrackSelectionSheet = target as TrackSelectionSheet
        val mappedTrackInfo: G4.zzv? = sheet.mappedTrackInfo
        // If mappedTrackInfo or trackSelector is null, the click does nothing and the sheet stays
        // open.
        if (mappedTrackInfo != null)
        {
          val trackSelector: G4.zzq? = sheet.trackSelector
          if (trackSelector != null)
          {
            val builder: G4.zzh = G4.zzh(trackSelector.zzk())
            val option: TrackOption = payload as TrackOption
            // Only renderers listed in rendererIndices are touched. The option's renderer gets its
            // chosen group and zzm false. Every other listed renderer gets zzh with its track type
            // and zzm true.
            for (i in 0 until sheet.rendererIndices.size)
            {
              val rendererIndex: Int = sheet.rendererIndices[i]
              val trackType: Int = mappedTrackInfo.zzb[rendererIndex]
              if (rendererIndex == option.rendererIndex)
              {
                // Select the chosen group for this renderer and make sure it is enabled.
                builder.zzn(
                  rendererIndex,
                  mappedTrackInfo.zzc[rendererIndex],
                  G4.zzj(option.groupIndex, 0, intArrayOf(0)),
                )
                builder.zzm(rendererIndex, false)
              }
              else
              {
                builder.zzh(trackType)
                builder.zzm(rendererIndex, true)
              }
            }
            // The new selection is applied before the label changes and the sheet closes.
            sheet.trackSelector!!.zzr(G4.zzi(builder))
            sheet.updateSelection(option.label)
            sheet.dialog.dismiss()
          }
        }
      }
      2 ->
      {
        val dialog: PlaylistEditDialog = target as PlaylistEditDialog
        val binding: PlaylistNameBinding = payload as PlaylistNameBinding
        // The branch follows the mode's ordinal. An ordinal outside 0 to 3 does nothing and the
        // dialog stays open.
        val mode: Int = dialog.mode.ordinal
        val listener: PlaylistEditListener = dialog.listener
        val nameInput = binding.nameInput
        when (mode)
        {
          0 ->
          {
            // The name is passed exactly as typed, including when it is empty.
            listener.createPlaylist(nameInput.text.toString())
            dialog.dismiss()
          }
          1 ->
          {
            listener.renamePlaylist(dialog.playlist, nameInput.text.toString())
            dialog.dismiss()
          }
          2 ->
          {
            listener.deletePlaylist(dialog.playlist)
            dialog.dismiss()
          }
          3 ->
          {
            listener.removeFromPlaylist(dialog.playlist)
            dialog.dismiss()
          }
        }
      }
      3 -> NutritionDetailsController.onCommentsClick(
        target as NutritionDetailsController,
        payload as NutritionDetailsResult,
        view,
      )
      4 ->
      {
        val binding: FormBinding = target as FormBinding
        val fragment: NutritionSearchFragment = payload as NutritionSearchFragment
        // The clear button is hidden here. Branch 5 resets its field without touching it.
        (binding.inputField as android.widget.EditText).setText("")
        binding.root.visibility = View.GONE
        fragment.viewModel.value.apply {
          // Both the result and the query are reset, so the screen holds no stale results for an
          // empty query.
          searchResultState.value = SearchResult()
          query.value = ""
        }
      }
      5 ->
      {
        val binding: FormBinding = target as FormBinding
        val fragment: OptionsFragment = payload as OptionsFragment
        binding.inputField.setText("")
        fragment.viewModel.value.apply {
          searchState.value = OptionsViewState()
          query.value = ""
        }
      }
      6 -> PlaylistDetailController.onVideoClick(
        target as PlaylistDetailController,
        payload as Video,
        view,
      )
      7 ->
      {
        val snackBar: d6.zzi = target as d6.zzi
        val fragment: PlaylistDetailFragment = payload as PlaylistDetailFragment
        // Branches 7, 8, 12 and 15 call zza(3) on the snack bar before starting their reload.
        snackBar.zza(3)
        fragment.playlistViewModel.isRefreshing = true
      }
      8 ->
      {
        val snackBar: d6.zzi = target as d6.zzi
        val fragment: SearchFragment = payload as SearchFragment
        snackBar.zza(3)
        fragment.viewModel.refresh()
      }
      9 ->
      {
        val binding: FormBinding = target as FormBinding
        val fragment: SearchFragment = payload as SearchFragment
        binding.inputField.setText("")
        fragment.viewModel.clearSearch()
      }
      10 -> SearchController.onVideoClicked(
        target as SearchController,
        payload as Video,
        view,
      )
      11 -> SectionDetailController.onVideoClicked(
        target as SectionDetailController,
        payload as Video,
        view,
      )
      12 ->
      {
        val snackBar: d6.zzi = target as d6.zzi
        val fragment: SectionDetailFragment = payload as SectionDetailFragment
        snackBar.zza(3)
        fragment.viewModel.value.loadNextPage()
      }
      13 ->
      {
        val adapter: TagAdapter = target as TagAdapter
        val viewHolder: TagViewHolder = payload as TagViewHolder
        (adapter.listener as TagSelectionListener).onItemSelected(
          viewHolder.binding.titleView.tag.toString(),
        )
      }
      14 -> ExploreController.onVideoClicked(target as ExploreController, payload as Video, view)
      15 ->
      {
        val snackBar: d6.zzi = target as d6.zzi
        val fragment: ExploreFragment = payload as ExploreFragment
        snackBar.zza(3)
        fragment.exploreViewModel.refresh()
      }
      16 -> CustomPlaylistsDialogController.onPlaylistClick(
        target as CustomPlaylistsDialogController,
        payload as PlaylistResult,
        view,
      )
      17 -> VideoDetailController.onCommentsClick(
        target as VideoDetailController,
        payload as VDPViewState,
        view,
      )
      18 -> VideoDetailController.onDescriptionClick(
        target as VideoDetailController,
        payload as Video,
        view,
      )
      19 ->
      {
        val snackBar: d6.zzi = target as d6.zzi
        val fragment: VideoDetailFragment = payload as VideoDetailFragment
        // This builds a default downloads playlist on the spot instead of looking one up.
        val playlist: Playlist = Playlist(
          title = snackBar.zzb.resources.getString(2131951828),
          type = PlaylistType.DOWNLOADS,
          isDefault = true,
        )
        val router: Router = fragment.router
        val navController = M6.zzbb.zzi(fragment)
        // Serialization failures fall back to an empty payload.
        val json: String? = try
        {
          JsonSupport.adapter(Playlist::class.java).toJson(playlist)
        }
        catch (e: Exception)
        {
          null
        }
        // The router receives the playlist as a JSON string, not as an object.
        router.openPlaylist(navController, json ?: "")
      }
      20 -> HomeController.onOfflineVideoClick(target as HomeController, payload as Video, view)
      else ->
      {
        // Any actionId above 20 lands here: the block runs first, then the dialog is dismissed if
        // one is showing.
        val block: Function0<*> = target as Function0<*>
        val controller: DialogController = payload as DialogController
        block.invoke()
        controller.alertDialog?.dismiss()
      }
    }
  }
}
