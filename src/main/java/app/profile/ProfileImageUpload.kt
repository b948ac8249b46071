/*
 * Uploads a local image file as the user's profile picture in two steps. imageRepository.zzan()
 * first yields a ProfileImageResult with a file name and an upload URL, then UploadProfileImage
 * sends the file to that URL. The outcome reaches uiEvents as Uploaded with the file name, or as
 * ShowError.
 */
package app.profile

import android.support.v4.media.session.zzx
import androidx.lifecycle.viewModelScope
import app.bridge.ShowError
import app.bridge.Uploaded
import app.result.Error
import app.result.Success
import com.zenvevio.data.ProfileImageResult
import com.zenvevio.profile.ProfileViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.profile.UploadProfileImage

fun ProfileViewModel.uploadProfileImage(filePath: String) {
  viewModelScope.launch {

    val imageUploadInfoResult = imageRepository.zzan()
    when (imageUploadInfoResult) {
      is Success<*> -> {
        val imageUploadInfo: ProfileImageResult = imageUploadInfoResult.data as ProfileImageResult
        // A missing fileName or uploadURL becomes an empty string, and the upload still runs with
        // it.
        val imageKey = imageUploadInfo.fileName ?: ""
        val imageUploadUrl = imageUploadInfo.uploadURL ?: ""
        // Upload the image on the uploader's dispatcher
        val uploader = profileRepository.imageUploader as zzx
        // withContext suspends until the upload returns, so uiEvents is set only after it
        // completes.
        val uploadResponse = withContext(uploader.zza_2 as CoroutineDispatcher) {
          UploadProfileImage(filePath, uploader, imageUploadUrl)()
        }
        when (uploadResponse) {
          is Success<*> -> {
            uiEvents.value = Uploaded(imageKey)
          }

          is Error -> {
            // Handle upload failure
            uiEvents.value = ShowError(uploadResponse.message)
          }
        }
      }

      is Error -> {
        // Handle failure to resolve image upload info
        uiEvents.value = ShowError("Error uploading image")
      }
    }
  }
}
