/*
 * Shows the user's playlists in a dialog, using the binding that PlaylistGroupInflater builds. The
 * fragment shares VideoDetailViewModel with its parent fragment. onViewCreated sizes the window,
 * wires the close, back, done and create actions, and fills CustomPlaylistsDialogController once
 * from the current uiState. While the view is started, it keeps the playlist carried by each
 * OpenPlaylistDialog event. The close button, back press and cancel all end in dismiss(), which
 * clears isSelected on every playlist in the shared state before closing.
 */
package video.detail

import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevio.base.android.extensions.viewBinding
import app.onboarding.HiltFragment
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.zenvevio.data.PlaylistResult
import com.zenvevio.vdp.CustomPlaylistsDialogController
import com.zenvevio.vdp.R
import com.zenvevio.vdp.VideoDetailViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CustomPlaylistsDialogFragment : HiltFragment(2),
    VideoDetailMarker {

  val binding by viewBinding(PlaylistGroupInflater)
  /**
   * The owner is the parent fragment, so the selection reset in dismiss() is seen by the page.
   * requireParentFragment() throws if this fragment has no parent.
   */
  val viewModel: VideoDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })
  val dialogController by lazy { CustomPlaylistsDialogController(this) }
  private val epoxyController = EpoxyVisibilityTracker()

  var playlistResult: PlaylistResult? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Makes the fragment show its view inside a dialog window instead of a container.
    showsDialog = true
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View = binding.root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val rightPaddingOffset = resources.getDimensionPixelSize(R.dimen.video_on_demand_layout_padding_right)

    // dialog spans the screen width minus the padding
    val displayMetrics = Resources.getSystem().displayMetrics
    // The width is the full system screen width. With 1080 px and a padding of 48 px, the window
    // is 1032 px wide.
    val width = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels).width()

    dialog?.window?.setLayout(
        width - rightPaddingOffset,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    (dialog as? ComponentDialog)?.onBackPressedDispatcher
        ?.addCallback(viewLifecycleOwner) {
          dismiss()
        }

    binding.closeButton.setOnClickListener {
      dismiss()
    }
    val layoutManager = LinearLayoutManager(requireContext())
    binding.recyclerView.apply {
      this.layoutManager = layoutManager
      epoxyController.attach(this)
      adapter = dialogController.adapter
    }
    // Both buttons use the same listener class, told apart only by the int passed in.
    binding.doneButton.setOnClickListener(PlaylistDialogClickListener(this, 1))
    binding.createText.setOnClickListener(PlaylistDialogClickListener(this, 2))

    // This is a one-time snapshot; nothing shown here pushes later uiState changes to the
    // controller.
    dialogController.setData(
        viewModel.uiState.value.userPlaylists, viewModel.uiState.value.userPlaylistsPagination)

    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.shares
            .collect { event ->
              when (event) {
                is VideoDetailShare.OpenPlaylistDialog -> {
                  // Only the latest OpenPlaylistDialog event's playlist is kept; every other event
                  // is ignored.
                  playlistResult = event.playlistResult
                }
                else -> {}
              }
            }
      }
    }
  }

  // a cancelled dialog closes through dismiss() so the selection reset also runs
  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    dismiss()
  }

  // clears the playlist selections before the dialog goes away
  override fun dismiss() {
    val uiState = viewModel.uiState
    // The list is copied so the list held by the current state object is not changed in place.
    val userPlaylists = uiState.value.userPlaylists.toMutableList()
    userPlaylists.forEachIndexed { index, playlist ->
      userPlaylists[index] = playlist.copy(isSelected = false)
    }
    uiState.update { uiState.value.copy(userPlaylists = userPlaylists) }
    // The reset runs before the base dismiss, so the state is cleared even when the dialog closes.
    super.dismiss()
  }
}
