package app.profile

import com.zenvevio.profile.ProfileViewModel

/** Saves the picture already at [photoUrl] (no file to upload) as the member's profile picture. */
class UpdatePhotoTask(private val viewModel: ProfileViewModel, private val photoUrl: String?) {
    suspend operator fun invoke() = viewModel.uploadProfilePhoto(photoUrl)
}
