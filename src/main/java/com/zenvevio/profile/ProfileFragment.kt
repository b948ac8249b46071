/*
 * Shows the member's profile. It has a list built by ProfileFragmentController, library and
 * achievement tabs, playlist actions and pictures that are picked from the gallery or taken with
 * the camera. Playlist callbacks and fragment results set the view model's isRefreshing to true,
 * then start a reload in the view model's scope. onViewCreated wires the clicks and rebuilds the
 * tabs, then starts several collectors that run only while the view is at least STARTED. For
 * pictures, imageUri is stored first and loadProfileUri runs after it. The camera first needs
 * permission and a temporary file from createTempImageUri. Helpers in app.profile reach the
 * fragment's state through the many public members at the end.
 */
package com.zenvevio.profile

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.hilt.fragment.HiltFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import auth.CredentialsManager
import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayout
import com.zenvevio.base.android.shareviewmodel.RefreshSharedViewModel
import com.zenvevio.data.Operation
import com.zenvevio.data.PlaylistResult
import com.zenvevio.data.Video
import com.zenvevio.profile.databinding.FragmentProfileBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import app.profile.model.ProfileTab
import androidx.navigation.fragment.NavHostFragment
import app.router.DeepLinkRouter
import app.di.BottomSheetPlaylistFragment
import app.di.CreatePlaylistDialog
import app.di.PlaylistCallback
import android.content.SharedPreferences
import app.profile.ProfileFragmentActions
import app.profile.ObserveAvatarCollector
import app.profile.ObserveFavoriteCollector
import app.profile.ObserveProfileLoadedCollector
import app.profile.ObserveProfileStateCollector
import app.profile.ObserveUploadCollector
import app.profile.ProfileClickHandler
import app.profile.ProfileFragmentObserver
import app.profile.ProfilePhotoSelectedHandler
import app.profile.collectProfileEvents
import app.profile.collectProfileState
import app.profile.createTempImageUri
import app.profile.loadProfileUri
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.zenvevio.data.UserProfile
import extensions.hideKeyboard
import kotlinx.coroutines.CoroutineDispatcher

@AndroidEntryPoint
class ProfileFragment : HiltFragment(18), PlaylistCallback, ProfileFragmentActions {
    val binding by viewBinding(FragmentProfileBinding::inflate)

    val controller by lazy { ProfileFragmentController(this) }
    /**
     * Shared by the picture flows. A gallery pick sets it, tempImageUri writes the camera's file
     * into it, and a failed capture clears it. photoUrl reads it.
     */
    var imageUri: Uri? = null
    var profileImageUrl: String? = null
    var job: Job? = null

    @Inject
    lateinit var router: DeepLinkRouter
    @Inject
    lateinit var credentialsManager: CredentialsManager
    var coverImageUrl: String? = null
    private var refreshJob: Job? = null

    var preferences: SharedPreferences? = null
    private val profileViewModel by viewModels<ProfileViewModel>()
    var profileName = ""
    private val refreshSharedViewModel by activityViewModels<RefreshSharedViewModel>()

    /**
     * Nullable, but only the check == true reacts to it, so null counts as no pending update.
     */
    private var hasPendingUpdate: Boolean? = false
    private var deleteDialog: BottomSheetPlaylistFragment? = null
    /**
     * Read by modifyPlaylist. When it is null, the dialog gets an empty PlaylistResult.
     */
    var selectedPlaylist: PlaylistResult? = null
    /**
     * The launchers are registered as field initializers, so registration happens before the
     * fragment is created, as the Activity Result API requires. A cancelled pick gives a null uri
     * and leaves imageUri unchanged.
     */
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
        uri?.let {
            imageUri = it
            lifecycleScope.launch { loadProfileUri(it) }
        }
    }

    /**
     * TakePicture writes to the uri it was launched with. On success, the handler loads imageUri,
     * so the launcher must have been started with that same uri. On failure, imageUri is cleared
     * so no stale picture is used.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (!success) {
            imageUri = null
        } else imageUri?.let { lifecycleScope.launch { loadProfileUri(it) } }
    }

    /**
     * If permission is refused, nothing happens and the camera is not opened.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            // The camera opens only when permission is granted, into a new file of the cache.
            lifecycleScope.launch { createTempImageUri() }
        }
    }
    override fun onPlaylistLoaded(playlistResult: PlaylistResult) {
        // isRefreshing is set to true at once, before the coroutine runs, so the refresh indicator
        // shows while the playlist reloads. The two callbacks below work the same way.
        profileViewModel.isRefreshing.value = true
        profileViewModel.viewModelScope.launch {
            profileViewModel.refreshPlaylist(playlistResult)
        }
    }

    override fun onPlaylistRemoved(id: String?) {
        profileViewModel.isRefreshing.value = true
        profileViewModel.viewModelScope.launch {
            profileViewModel.removePlaylist(id)
        }
    }

    override fun onPlaylistError(playlistResult: PlaylistResult, error: String?) {
        profileViewModel.isRefreshing.value = true
        profileViewModel.viewModelScope.launch {
            profileViewModel.refreshPlaylistWithError(playlistResult, error)
        }
    }
    /**
     * An update needs no reload here.
     */
    override fun onPlaylistUpdated(playlistResult: PlaylistResult) { /* no-op */ }

    fun modifyPlaylist(operation: Operation) {
        (selectedPlaylist ?: PlaylistResult()).run {
            // The dialog is given the operation, the playlist and this fragment, which is a
            // PlaylistCallback.
            CreatePlaylistDialog(operation, this, this@ProfileFragment)
                .show(childFragmentManager, "ModifyPlaylist")
        }
    }

    fun openVideo(video: Video) {
        // The router takes the video's id as a string.
        router.navigateToVideo(
            NavHostFragment.findNavController(this@ProfileFragment),
            video.id.toString()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so results sent while this screen is away are kept and delivered
        // when it starts again. This key sets the flag to the value it carries, including false.
        setFragmentResultListener("profile_key") { _: String, bundle: Bundle ->
            hasPendingUpdate = bundle.getBoolean("update_data")
        }

        // This key can only raise the flag; a false value leaves it as it was.
        setFragmentResultListener("favoriteAction") { _: String, bundle: Bundle ->
            if (bundle.getBoolean("favoriteAction")) {
                hasPendingUpdate = true
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // When an update is pending, the home screen is told to reload and both keys are reset.
        // Results and listeners both go through the parent FragmentManager, and this fragment is
        // resumed, so the profile_key result reaches its own listener at once and sets
        // hasPendingUpdate to false. The next resume then does not reload again.
        if (hasPendingUpdate == true) {
            setFragmentResult("home_key", bundleOf("update_home_data" to true))
            setFragmentResult("profile_key", bundleOf("update_data" to false))
            setFragmentResult("favoriteAction", bundleOf("favoriteAction" to false))
            profileViewModel.isRefreshing.value = true
            profileViewModel.viewModelScope.launch {
                profileViewModel.reloadProfile()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            itemList.adapter = controller.adapter
            itemList.layoutManager = LinearLayoutManager(root.context)

            coverImage.setOnClickListener {
                // The gallery is limited to images.
                galleryLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }

            topImage.setOnClickListener {
                // A tap asks for the camera permission first. The camera itself starts from the
                // permission callback.
                permissionLauncher.launch(Manifest.permission.CAMERA)
            }

            // The click handler is given this fragment and code 2.
            secondImage.setOnClickListener(ProfileClickHandler(this@ProfileFragment, 2))

            tabLayout.apply {
                // Any existing tabs are cleared first, so the layout ends up with exactly one tab
                // per ProfileTab value.
                if (tabCount > 0) {
                    removeAllTabs()
                }
                // Tabs are added in ProfileTab.values() order with the first one selected. The
                // position mapping below expects MY_LIBRARY at 0 and MY_ACHIEVEMENTS at 1.
                ProfileTab.values().forEachIndexed { index, tab ->
                    addTab(
                        newTab().apply {
                            setText(tab.titleResId)
                        },
                        index == 0
                    )
                }
                // Restores the tab held in state: MY_LIBRARY is position 0 and any other tab is
                // position 1. This runs before the listener is added, so it does not call
                // selectTab.
                getTabAt(if (profileViewModel.state.value.currentTab == ProfileTab.MY_LIBRARY) 0 else 1)?.select()

                // Positions other than 0 and 1 return early and change nothing. selectTab runs
                // only when the state holds a different tab, so selecting the tab that is already
                // current starts no new work.
                addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        val newTab = when (tab?.position) {
                            0 -> ProfileTab.MY_LIBRARY
                            1 -> ProfileTab.MY_ACHIEVEMENTS
                            else -> return
                        }
                        if (profileViewModel.state.value.currentTab != newTab) {
                            profileViewModel.selectTab(newTab)
                        }
                    }
                    override fun onTabUnselected(tab: TabLayout.Tab?) {}
                    override fun onTabReselected(tab: TabLayout.Tab?) {}
                })
            }

            thirdImage.setOnClickListener {
                // Settings open through the router, with this fragment's NavController.
                router.openSettings(findNavController())
            }

            // Collect UI state changes with lifecycle awareness
            viewLifecycleOwner.lifecycleScope.launch {
                // Every collector launched in this block is cancelled when the view drops below
                // STARTED and starts again on the next start.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch { collectProfileState() }
                    launch { collectProfileEvents() }
                    launch { ObserveProfileLoadedCollector(this@ProfileFragment).invoke() }
                    launch { ObserveProfileStateCollector(this@ProfileFragment).invoke() }
                    launch { ObserveAvatarCollector(this@ProfileFragment).invoke() }
                    launch { ObserveUploadCollector(this@ProfileFragment).invoke() }
                    launch { ObserveFavoriteCollector(this@ProfileFragment).invoke() }
                    // Runs in the block itself, not in a child coroutine. It suspends there while
                    // the launched collectors run beside it.
                    profileViewModel.state.collect(ProfileFragmentObserver(this@ProfileFragment, 2))
                }
            }
        }
    }

    // The names the profile helpers (app.profile, the controller) reach this fragment by.

    val viewModel: ProfileViewModel get() = profileViewModel
    val refreshViewModel: RefreshSharedViewModel get() = refreshSharedViewModel

    /** The member's access: guest, subscribed, signing out. */
    val accessState: CredentialsManager get() = credentialsManager

    /**
     * Returns the same CredentialsManager as accessState.
     */
    fun subscriptionManager(): CredentialsManager = credentialsManager

    /** The application id (the FileProvider authority of the camera's picture file starts with it). */
    lateinit var appId: String

    /** The dispatcher of the main thread (the picked picture is shown on it). */
    lateinit var mainDispatcher: CoroutineDispatcher

    /** The name of the picture last uploaded. */
    var uploadedImageName: String? = null

    /** The picked picture as a file on the device, once read. */
    var loadedProfile: String? = null
    /**
     * Another name for loadedProfile.
     */
    val photoPath: String? get() = loadedProfile

    /** The picture's address when it is not a file to upload. */
    val photoUrl: String? get() = imageUri?.toString()

    /** The camera's picture file and the launcher that takes it. */
    var tempImageUri: Uri?
        get() = imageUri
        set(value) {
            // Writing here sets imageUri, so the success handler of cameraLauncher loads the file
            // that was just set.
            imageUri = value
        }
    val tempImageLauncher: ActivityResultLauncher<Uri> get() = cameraLauncher

    /** The sheet of a playlist's actions, once shown. */
    lateinit var bottomSheet: BottomSheetPlaylistFragment

    /** A playlist's action from its sheet: rename or delete it. */
    fun handleBottomSheetAction(action: Operation, playlist: PlaylistResult) {
        // The playlist is stored before modifyPlaylist reads it. bottomSheet must already be set,
        // or this throws an error for an uninitialised property.
        selectedPlaylist = playlist
        bottomSheet.dismiss()
        modifyPlaylist(action)
    }

    /**
     * Another name for modifyPlaylist.
     */
    fun startPlaylistOperation(operation: Operation) = modifyPlaylist(operation)

    /** Closes the keyboard before the screen is left. */
    fun prepareForNavigation() = dismissKeyboard()

    fun dismissKeyboard() {
        // Does nothing when there is no view, for example after onDestroyView.
        view?.let { hideKeyboard(it) }
    }

    /** A picture was picked or taken: it shows at once, then it is uploaded. */
    suspend fun onProfilePhotoSelected(uri: Uri) = ProfilePhotoSelectedHandler(this, uri).invoke()
}
