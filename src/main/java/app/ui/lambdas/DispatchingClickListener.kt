/*
 * Routes one view click to one of 22 actions chosen by actionId: ids 0 to 20 each have a branch,
 * and any other id falls to a generic dialog branch. Each branch casts target and payload to the
 * types it expects, so a listener built with a mismatched pair throws ClassCastException only when
 * clicked. Several branches forward the pair and the clicked view to static controller handlers.
 * The rest act directly: they apply a track choice, finish a playlist dialog operation, reset
 * search fields, dismiss a snack bar and reload, or open a playlist route.
 */
package app.ui.lambdas

import android.view.View
import form.FormAdapter as TagAdapter
import app.binding.FormBinding
import dialogs.DialogController
import app.ui.util.JsonSupport
import app.router.DeepLinkRouter as Router
import options.ui.OptionsViewState
import app.player.TrackOption
import app.player.TrackSelectionSheet
import app.di.CreatePlaylistDialog as PlaylistEditDialog
import app.di.PlaylistCallback as PlaylistEditListener
import subtitle.SubTitleResponse as TagSelectionListener
import subtitles.SubtitleViewHolder as TagViewHolder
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
import app.view.binding.FormBinding as PlaylistNameBinding
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.MappingTrackSelector.MappedTrackInfo
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar

/** Dispatching click listener. Runs one of several screen actions, selected by [actionId]. */
class DispatchingClickListener(
  val target: Any,
  val actionId: Int,
  val payload: Any,
) : View.OnClickListener
{
  // Only the branches that call static controller handlers use the clicked view; the other
  // branches ignore it.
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
        // Without mapped track info or a track selector there is nothing to apply, so the click
        // does nothing and the sheet stays open.
        val mappedTrackInfo: MappedTrackInfo? = sheet.mappedTrackInfo
        if (mappedTrackInfo != null)
        {
          val trackSelector: DefaultTrackSelector? = sheet.trackSelector
          if (trackSelector != null)
          {
            // The builder starts from the selector's current parameters, so settings for renderers
            // outside rendererIndices are kept.
            val builder: DefaultTrackSelector.Parameters.Builder = trackSelector.parameters.buildUpon()
            val option: TrackOption = payload as TrackOption
            // Only renderers listed in rendererIndices are touched. The option's renderer gets its
            // chosen group and is enabled. Every other listed renderer loses the overrides of its track type
            // and is disabled.
            for (i in 0 until sheet.rendererIndices.size)
            {
              // Example: with rendererIndices [0, 1] and an option on renderer 1, renderer 0 is
              // disabled and its type's overrides are cleared, while renderer 1 is enabled with
              // the chosen group.
              val rendererIndex: Int = sheet.rendererIndices[i]
              val trackType: Int = mappedTrackInfo.getRendererType(rendererIndex)
              // The override always picks track 0 of group option.groupIndex, so only the first
              // track in the chosen group is selected.
              if (rendererIndex == option.rendererIndex)
              {
                // Select the chosen group for this renderer and make sure it is enabled.
                builder.setSelectionOverride(
                  rendererIndex,
                  mappedTrackInfo.getTrackGroups(rendererIndex),
                  DefaultTrackSelector.SelectionOverride(option.groupIndex, 0),
                )
                // Re-enabling is needed because an earlier pick of another option may have
                // disabled this renderer in the else branch.
                builder.setRendererDisabled(rendererIndex, false)
              }
              else
              {
                builder.clearOverridesOfType(trackType)
                builder.setRendererDisabled(rendererIndex, true)
              }
            }
            // Parameters are applied once, after all listed renderers are set, and only then is
            // the label updated and the sheet closed.
            sheet.trackSelector!!.setParameters(builder.build())
            sheet.updateSelection(option.label)
            sheet.dialog.dismiss()
          }
        }
      }
      2 ->
      {
        val dialog: PlaylistEditDialog = target as PlaylistEditDialog
        val binding: PlaylistNameBinding = payload as PlaylistNameBinding
        // The branch depends on the enum ordinal of the dialog's operation, so reordering that
        // enum changes which callback runs; an ordinal above 3 calls nothing and leaves the dialog
        // open.
        val mode: Int = dialog.operation.ordinal
        // Throws if the dialog has no adapterCallback, and this happens before any mode is
        // checked.
        val listener: PlaylistEditListener = dialog.adapterCallback!!
        val nameInput = binding.editText
        when (mode)
        {
          // Modes 0 and 1 pass the typed name, with mode 1 also passing playlistResult; modes 2
          // and 3 pass only playlistResult and ignore the text.
          0 ->
          {
            listener.onPlaylistRemoved(nameInput.text.toString())
            dialog.dismiss()
          }
          1 ->
          {
            listener.onPlaylistError(dialog.playlistResult, nameInput.text.toString())
            dialog.dismiss()
          }
          2 ->
          {
            listener.onPlaylistLoaded(dialog.playlistResult)
            dialog.dismiss()
          }
          3 ->
          {
            listener.onPlaylistUpdated(dialog.playlistResult)
            dialog.dismiss()
          }
        }
      }
      3 -> NutritionDetailsController.onCommentsClick(
        target as NutritionDetailsController,
        payload as NutritionDetailsResult,
        view,
      )
      // Clearing the text, hiding the bar and resetting both the result state and the query keeps
      // the view model from holding the old search after the field is emptied.
      4 ->
      {
        val binding: FormBinding = target as FormBinding
        val fragment: NutritionSearchFragment = payload as NutritionSearchFragment
        (binding.inputField as android.widget.EditText).setText("")
        binding.root.visibility = View.GONE
        fragment.viewModel.value.apply {
          searchResultState.value = SearchResult()
          query.value = ""
        }
      }
      5 ->
      {
        val binding: FormBinding = target as FormBinding
        // Unlike branch 4, the input's root stays visible; only the text and the options view
        // state are reset.
        val fragment: OptionsFragment = payload as OptionsFragment
        (binding.inputField as android.widget.EditText).setText("")
        fragment.viewModel.value.apply {
          mutableState.value = OptionsViewState()
          queryStateFlow.value = ""
        }
      }
      6 -> PlaylistDetailController.onVideoClick(
        target as PlaylistDetailController,
        payload as Video,
        view,
      )
      7 ->
      {
        val snackBar: Snackbar = target as Snackbar
        val fragment: PlaylistDetailFragment = payload as PlaylistDetailFragment
        // Branches 7, 8, 12 and 15 dismiss the snack bar before starting their reload.
        snackBar.dismiss()
        fragment.viewModel.loadVideos(true)
      }
      8 ->
      {
        val snackBar: Snackbar = target as Snackbar
        val fragment: SearchFragment = payload as SearchFragment
        snackBar.dismiss()
        fragment.searchViewModel.refresh()
      }
      9 ->
      {
        val binding: FormBinding = target as FormBinding
        val fragment: SearchFragment = payload as SearchFragment
        (binding.inputField as android.widget.EditText).setText("")
        // Unlike branch 4, the root is not hidden, and the query is cleared through the view
        // model's own method rather than by setting its state.
        fragment.searchViewModel.clearSearchQuery()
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
        val snackBar: Snackbar = target as Snackbar
        val fragment: SectionDetailFragment = payload as SectionDetailFragment
        snackBar.dismiss()
        fragment.viewModel.loadNextPage()
      }
      13 ->
      {
        val adapter: TagAdapter = target as TagAdapter
        // The subtitle key is read from the label view's tag, not its text, and the adapter's
        // listener must be the subtitle response type or the cast throws.
        val viewHolder: TagViewHolder = payload as TagViewHolder
        (adapter.listener as TagSelectionListener).onSubtitleSelected(
          viewHolder.binding.label.tag.toString(),
        )
      }
      14 -> ExploreController.onVideoClicked(target as ExploreController, payload as Video, view)
      15 ->
      {
        val snackBar: Snackbar = target as Snackbar
        val fragment: ExploreFragment = payload as ExploreFragment
        snackBar.dismiss()
        fragment.exploreViewModel.reload()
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
        val snackBar: Snackbar = target as Snackbar
        val fragment: VideoDetailFragment = payload as VideoDetailFragment
        // The playlist gets the downloads type and a title read through the snack bar's context
        // from a string resource.
        val playlist: Playlist = Playlist(
          title = snackBar.context.resources.getString(2131951828),
          type = PlaylistType.DOWNLOADS,
          hasRecords = true,
        )
        val router: Router = fragment.router
        // findNavController throws if the fragment is not inside a navigation host, so this click
        // must come from an attached fragment.
        val navController = NavHostFragment.findNavController(fragment)
        // Serialization failures fall back to an empty payload.
        val json: String? = try
        {
          JsonSupport.adapter(Playlist::class.java).toJson(playlist)
        }
        catch (e: Exception)
        {
          null
        }
        router.openPlaylist(navController, json ?: "")
      }
      20 -> HomeController.onOfflineVideoClick(target as HomeController, payload as Video, view)
      else ->
      {
        // The callback always runs before the dialog is dismissed, and it still runs when
        // alertDialog is null.
        val block: Function0<*> = target as Function0<*>
        val controller: DialogController = payload as DialogController
        block.invoke()
        controller.alertDialog?.dismiss()
      }
    }
  }
}
