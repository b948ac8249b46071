/*
 * Handles a chosen profile photo. It shows the image, hides the progress view and marks the photo
 * as selected. With a non-blank local path, it uploads the file after a size check. Otherwise, it
 * sends the fragment's photoUrl through UpdatePhotoTask.
 */
package app.profile

import android.net.Uri
import android.view.View
import androidx.lifecycle.viewModelScope
import app.bridge.PhotoUpdating
import app.bridge.PhotoUploading
import app.util2.showSnackbar
import com.zenvevio.profile.ProfileFragment
import com.zenvevio.profile.R
import kotlinx.coroutines.launch
import java.io.File

class ProfilePhotoSelectedHandler(
    private val fragment: ProfileFragment,
    private val uri: Uri?
) {

    suspend fun invoke() {
        // The preview and flags are updated before any check, so they stay set even if the upload
        // is later refused.
        fragment.binding.avatarImage.setImageURI(uri)
        val progress = fragment.binding.progress
        progress.setVisibility(View.GONE)
        fragment.viewModel.isPhotoLoading.value = false
        fragment.viewModel.isPhotoSelected.value = true

        val photoPath = fragment.photoPath
        if (!photoPath.isNullOrBlank()) {
            // Photos larger than 5 MB are rejected
            if (File(fragment.photoPath).length() / 1024 / 1024 > 5) {
                showSnackbar(
                    fragment.binding.root,
                    fragment.requireContext().getString(R.string.toast_Image_size_exceed_limit),
                )
                // Returning here sets no upload state and starts no task.
                return
            }
            val viewModel = fragment.viewModel
            val path = fragment.photoPath ?: ""
            // The state is set before the launch, so observers see PhotoUploading before the task
            // runs.
            viewModel.photoUploadState.value = PhotoUploading
            // The task runs in viewModelScope, so it is tied to the view model's lifetime rather
            // than this handler.
            viewModel.viewModelScope.launch {
                UploadPhotoTask(viewModel, path).invoke()
            }
        } else {
            val viewModel = fragment.viewModel
            val photoUrl = fragment.photoUrl
            viewModel.photoUpdateState.value = PhotoUpdating
            viewModel.viewModelScope.launch {
                UpdatePhotoTask(viewModel, photoUrl).invoke()
            }
        }
    }
}
