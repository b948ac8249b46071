/*
 * Dispatches clicks on the video detail screen by an action number fixed at construction, so one
 * listener class serves many views. Each branch acts on the fragment it holds, reading its view
 * models, dialogs, bindings and router at click time rather than when the listener is built. Work
 * that suspends, such as creating a playlist or starting the video, is launched in the detail view
 * model's coroutine scope, so it is tied to that model's lifetime and not to the view's.
 */
package video.detail

import android.view.View
import androidx.lifecycle.viewModelScope
import com.zenvevio.data.Playlist
import com.zenvevio.data.getAnalyticsJsonPayload
import com.zenvevio.data.toPlaylist
import com.zenvevio.vdp.VideoDetailFragment
import app.ui.util.JsonSupport
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.navigation.fragment.NavHostFragment

/** Handles the clicks of the video detail screen; [action] selects which one. */
class VideoDetailClickListener(val fragment: VideoDetailFragment, val action: Int) : View.OnClickListener {
    /**
     * Any action number outside 0 to 9 falls through to the final branch, which records a play
     * event and starts playback.
     */
    override fun onClick(view: View?) {
        when (action) {
            0 -> fragment.onBackPressedAction()
            1 -> {
                val model = fragment.videoDetailViewModel
                val name = fragment.dialogCreatePlaylistBinding.editText.text.toString()
                fragment.credentialsManager.getCredentials()?.emailId
                fragment.credentialsManager.getUserId()
                // Show the loading state while the playlist is created
                model.uiState.update { model.uiState.value.copy(isLoading = true) }
                // The name is read from the dialog's edit text before launching, so the coroutine
                // works on the text as it stood at the click.
                model.viewModelScope.launch { createPlaylist(model, name) }
            }
            2 -> fragment.alertDialog?.dismiss()
            3 -> fragment.bottomSheetBehavior.state = 5
            4 -> fragment.dialog?.dismiss()
            5 -> fragment.dialog?.dismiss()
            6 -> {
                if (fragment.dialog?.isShowing == true)
                    fragment.dialog?.dismiss()
                val router = fragment.router
                val navController = NavHostFragment.findNavController(fragment)
                val responseContainer = fragment.videoDetailViewModel.playlist
                // The playlist goes to the router as JSON, or as an empty string if it can't be written
                val stateString = responseContainer?.toPlaylist()?.let {
                    try {
                        JsonSupport.moshi.adapter(Playlist::class.java).toJson(it)
                    } catch (e: Exception) {
                        null
                    }
                } ?: ""
                router.openPlaylist(navController, stateString)
            }
            7 -> fragment.popupWindow.show(view!!)
            8 -> fragment.playerControlViewModel.togglePlayback()
            9 -> fragment.playerControlViewModel.toggleMute()
            else -> {
                // When no credentials are stored, the event payload gets an empty email instead of
                // null.
                fragment.iterableApi.track(
                    "video_play",
                    fragment.video.getAnalyticsJsonPayload(
                        fragment.credentialsManager.getCredentials()?.emailId.orEmpty(),
                        "Classes"
                    )
                )
                // The player is marked unpaused here, before playVideo runs in the launched
                // coroutine.
                fragment.playerControlViewModel.setPaused(false)
                val model = fragment.videoDetailViewModel
                model.viewModelScope.launch { model.playVideo() }
            }
        }
    }

}
