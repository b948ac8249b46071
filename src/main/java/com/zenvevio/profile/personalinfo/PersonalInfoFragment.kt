/*
 * Edits the member's profile. It shows the data PersonalInfoViewModel loads, writes the name field
 * into the view model's nameState on every edit, keeps the bio text in the fragment, and sends
 * both on save. The avatar can be replaced from the camera, once the CAMERA permission is granted,
 * or from the gallery picker. Either result is shown at once and then uploaded through the view
 * model, unless the file is too large. combinedState drives the save button and actionState fills
 * the form. event reports the outcome: success shows a snackbar, starts the shared refresh and
 * navigates back, while an error shows the message.
 */
package com.zenvevio.profile.personalinfo

import android.Manifest
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.bridge.TempImageUriCreator
import app.core.ServerSettings
import app.media.UriPaths
import coil.load
import java.io.File
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.zenvevio.base.android.shareviewmodel.RefreshSharedViewModel
import com.zenvevio.profile.R
import com.zenvevio.profile.databinding.FragmentPersonalInfoBinding
import extensions.applyRegexFilter
import extensions.start
import extensions.viewBinding
import app.bridge.PersonalInfoBindingInflater
import app.hilt.fragment.HiltFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import extensions.hideKeyboard as hideKeyboardOf
import personalinfo.ProfileActionState
import personalinfo.ProfileUiState

class PersonalInfoFragment : HiltFragment(23) {

    private val binding by viewBinding(PersonalInfoBindingInflater.INFLATE)

    val viewModel: PersonalInfoViewModel by viewModels()

    /**
     * Follows bioInput's text watcher. setText on load fires that watcher, so the loaded text
     * lands here too, and save sends whatever the field last held.
     */
    private var bio = ""

    private val sharedViewModel: RefreshSharedViewModel by activityViewModels()

    /**
     * The camera callback reads this, so it must point at the camera's target file before the
     * camera launches; the picker callback overwrites it.
     */
    var photoUri: Uri? = null

    /**
     * A null uri, which the picker returns when nothing is chosen, leaves the avatar and the
     * upload untouched.
     */
    private val photoPickerLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let {
                photoUri = it
                binding.avatarImage.setImageURI(it)
                uploadPhoto(it)
            }
        }

    private var firstName: String? = null

    private var lastName: String? = null

    /**
     * Passed to the phone edit screen as "currentPhone", and as an empty string while nothing is
     * loaded.
     */
    private var phone: String? = null

    private var photoUrl: String? = null

    /**
     * When the capture fails or is cancelled, nothing is shown or uploaded, and photoUri keeps its
     * value.
     */
    val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success) {
                photoUri?.let { binding.avatarImage.setImageURI(it); uploadPhoto(it) }
            }
        }
    /**
     * The camera starts only after permission is granted, into a new file of the cache
     * (TempImageUriCreator sets photoUri).
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                TempImageUriCreator(this)()
            } else {
                Toast.makeText(requireContext(), getString(R.string.camera_permission_denied), Toast.LENGTH_SHORT).show()
            }
        }

    private var loadJob: Job? = null

    private var uploadJob: Job? = null

    /**
     * Only the name field sets this, so save checks isInitialized before clearing focus; before
     * the name field is focused, no focus is cleared.
     */
    private lateinit var focusedEditText: TextInputEditText

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            with(header) {
                label.text = resources.getString(R.string.personal_info)
                firstIcon.setOnClickListener {
                    findNavController().navigateUp()
                }
            }

            btnUpdatePhone.setOnClickListener {
                findNavController().navigate(
                    R.id.phoneEditFragment,
                    bundleOf("currentPhone" to phone.orEmpty())
                )
            }

            nameInput.start()
            // Only the text part of the pair is replaced, and any error stays. The view model then
            // compares this text with the loaded name to decide whether save is enabled.
            nameInput.addTextChangedListener {
                viewModel.nameState.value = viewModel.nameState.value.copy(first = nameInput.text.toString())
            }
            nameInput.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) focusedEditText = nameInput
            }

            bioInput.start()
            // The pattern comes from a string resource and is applied to the bio field only.
            bioInput.applyRegexFilter(getString(R.string.reg_ex))
            bioInput.addTextChangedListener {
                bio = it.toString()
            }

            // The keyboard is closed and focus cleared before saving. The name is read straight
            // from the field, and the bio from the stored text.
            saveButton.setOnClickListener {
                hideKeyboard()
                if (::focusedEditText.isInitialized) focusedEditText.clearFocus()
                viewModel.save(nameInput.text.toString(), bio)
            }

            avatarImage.setOnClickListener {
                // The picture is taken with the camera or picked from the gallery, as the member chooses.
                val sources = arrayOf(getString(R.string.personal_info_take_photo), getString(R.string.personal_info_pick_photo), getString(R.string.cancel))
                // Item 0 asks for the camera permission, item 1 opens the image-only picker, and
                // item 2 matches neither branch, so the dialog just closes.
                AlertDialog.Builder(requireContext()).setItems(sources) { _, which ->
                    if (which == 0) permissionLauncher.launch(Manifest.permission.CAMERA)
                    if (which == 1) photoPickerLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
                }.show()
            }

            // These collectors run until the view is destroyed. Unlike on the password screen,
            // they are not paused while the fragment is stopped.
            viewLifecycleOwner.lifecycleScope.launch {
                launch {
                    viewModel.combinedState.collect { saveButton.isEnabled = it }
                }
                launch {
                    // Filling the fields with setText fires their text watchers, so nameState and
                    // bio take the loaded values. All other states are ignored.
                    viewModel.actionState.collect { state ->
                        when (state) {
                            is ProfileUiState.DataLoaded -> {
                                val profileData = state.data
                                firstName = profileData.fullName ?: ""
                                lastName = profileData.id ?: ""
                                phone = profileData.contactEmail
                                nameInput.setText(firstName)
                                bioInput.setText(profileData.contactEmail ?: "")
                                // The image name is appended to the server's profile-picture base
                                // address. With no image, the current avatar stays.
                                profileData.image?.let { avatarImage.load(ServerSettings.profilePicturesUrl + it) }
                            }

                            else -> Unit
                        }
                    }
                }

                launch {
                    viewModel.event.collect { event ->
                        when (event) {
                            // On success the keyboard is closed, the activity-scoped
                            // RefreshSharedViewModel is asked to refresh, and the screen pops
                            // back.
                            ProfileActionState.Success -> {
                                Snackbar.make(
                                    root, getString(R.string.profile_updated_successfully), Snackbar.LENGTH_SHORT
                                ).show()
                                hideKeyboard()
                                sharedViewModel.startRefreshing()
                                findNavController().navigateUp()
                            }

                            is ProfileActionState.Error -> {
                                showError(event.message)
                            }

                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    /** The application id (the FileProvider authority of the camera's picture file starts with it). */
    lateinit var appId: String

    /** Uploads the picture [uri] names, unless it is over 5 whole megabytes (a snackbar says so), as the profile screen does. */
    private fun uploadPhoto(uri: Uri) {
        // When the uri cannot be turned into a file path, nothing is uploaded and no message is
        // shown.
        val path = UriPaths.resolvePath(requireContext(), uri) ?: return
        // The size is cut down to whole megabytes by integer division. 5.5 MB (5,767,168 bytes)
        // gives 5 and is uploaded, while 6 MB (6,291,456 bytes) gives 6 and shows the error.
        if (File(path).length() / 1024 / 1024 > 5) showError(getString(R.string.toast_Image_size_exceed_limit))
        else viewModel.uploadPhoto(path)
    }

    /** Shows the server's [message] under the form. */
    private fun showError(message: String) {
        // The long snackbar is anchored to the form's root view.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
    }

    /** Closes the keyboard of the field being edited. */
    private fun hideKeyboard() {
        // After the view is gone, view is null and nothing happens.
        view?.let { hideKeyboardOf(it) }
    }
}
