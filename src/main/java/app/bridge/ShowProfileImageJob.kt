/*
 * Shows the chosen image URI in the avatar, hides the progress indicator, and switches the view
 * model from saving to uploading.
 */
package app.bridge

import android.net.Uri
import android.view.View
import com.zenvevio.profile.personalinfo.PersonalInfoFragment

class ShowProfileImageJob(
    private val fragment: PersonalInfoFragment,
    private val imageUri: Uri,
) {
    operator fun invoke() {
        fragment.binding.avatarImage.setImageURI(imageUri)
        fragment.binding.progress.visibility = View.GONE
        fragment.viewModel.isSavingMutable.value = false
        fragment.viewModel.isUploadingMutable.value = true
    }
}
