package app.profile

import com.zenvevio.profile.ProfileViewModel

/** Uploads the picture at [path] (a file on the device) as the member's new profile picture. */
class UploadPhotoTask(private val viewModel: ProfileViewModel, private val path: String) {
    suspend operator fun invoke() = viewModel.uploadProfileImage(path)
}
