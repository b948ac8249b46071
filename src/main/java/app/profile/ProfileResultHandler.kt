/*
 * Receives activity results for the profile screen and turns a captured or picked photo into the
 * profile image. Type 0 takes a permission map and opens the photo source dialog handled by
 * ProfileDialogHandler type 0. Type 1 takes the camera's saved flag and encodes the image at
 * photoUri. Any other type takes a picked URI, records its file name and encodes it. Encoding
 * decodes the stream into a bitmap, recompresses it as JPEG and Base64-encodes it. The image is
 * then shown cropped to a circle, and the encoded text goes with the current profile fields to the
 * view model.
 */
package app.profile

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.json2.AnalyticsLogger
import com.bumptech.glide.Glide
import com.zenvevio.profile.ProfileFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream

class ProfileResultHandler(
    private val fragment: ProfileFragment,
    val type: Int,
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val permissions = result as Map<String, Boolean>
                // The photo source choice is offered only when every permission was granted
                if (!permissions.entries.all { it.value }) return
                val context = fragment.activity as Context
                // Item positions map to the which index in ProfileDialogHandler: position 0
                // launches the camera, 1 the picker and 2 dismisses, so reordering these strings
                // changes the actions.
                val items = arrayOf<CharSequence>(
                    fragment.requireContext().getString(2131952297),
                    fragment.requireContext().getString(2131951959),
                    fragment.requireContext().getString(2131951868),
                )
                AlertDialog.Builder(context)
                    .setItems(items, ProfileDialogHandler(0, fragment))
                    .create()
                    .show()
            }

            1 -> {
                val saved = result as Boolean
                // With false, the camera wrote nothing to photoUri, so no encoding starts.
                if (saved) {
                    val uri = fragment.photoUri
                    if (uri != null) {
                        fragment.binding().progress.visibility = View.VISIBLE
                        fragment.profileViewModel().isLoading.zzg(true)
                        fragment.lifecycleScope.launch(fragment.ioDispatcher) {
                            // The coroutine starts on the I/O dispatcher, but decoding and the
                            // view updates run on the main dispatcher, because base64Encoded
                            // touches views.
                            withContext(fragment.mainDispatcher) { base64Encoded(uri) }
                        }
                    }
                }
            }

            else -> {
                val uri = result as Uri?
                if (uri != null) {
                    // A null file name is stored as an empty string.
                    fragment.photoName =
                        AnalyticsLogger.getFileName(fragment.activity as Context, uri) ?: ""
                    fragment.lifecycleScope.launch(fragment.mainDispatcher) { base64Encoded(uri) }
                }
            }
        }
    }

    private fun base64Encoded(uri: Uri) {
        // Any exception from opening, decoding or compressing yields null; if decodeStream returns
        // null, the compress call throws and also lands here.
        val outputByteArray = try {
            val imageStream = fragment.requireActivity().contentResolver.openInputStream(uri)
            val selectedImage = BitmapFactory.decodeStream(imageStream)
            val outputStream = ByteArrayOutputStream()
            selectedImage.compress(Bitmap.CompressFormat.JPEG, COMPRESSION_QUALITY, outputStream)
            outputStream.toByteArray()
        } catch (e: Exception) {
            null
        }

        if (outputByteArray == null) {
            toast(fragment, fragment.requireContext().getString(R.string.operation_failed))
            return
        }

        // NO_WRAP keeps the Base64 text on a single line with no newline characters.
        val photo = Base64.encodeToString(outputByteArray, Base64.NO_WRAP)
        fragment.binding().apply {
            Glide.with(fragment).load(outputByteArray)
                .circleCrop()
                .into(profileImageView)
            profileCameraIcon.hide()
            profileImageViewSetup.hide()
            gotoEditSection(photo)
        }
    }

    private fun gotoEditSection(photo: String) {
        // With no loaded profile info, or a gender other than male, female or they, the update is
        // skipped silently even though the new image is already shown.
        val info: ProfileInfo = fragment.profileViewModel().getUserProfileInfo().value ?: return
        // The localized text is sent, not the raw value: for example, "female" becomes the
        // R.string.female string.
        val gender: String = fragment.getString(
            when (info.gender) {
                "male" -> R.string.male
                "female" -> R.string.female
                "they" -> R.string.they
                else -> null
            } ?: return
        )

        fragment.profileViewModel().updateProfileImage(
            photo,
            info.firstName,
            info.lastName,
            info.dob,
            gender,
            listener = {},
            errorListener = { toast(fragment, fragment.getString(R.string.operation_failed)) },
        )
    }
}
