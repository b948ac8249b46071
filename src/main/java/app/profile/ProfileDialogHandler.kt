/*
 * Handles a choice in the photo source dialog for one of two screens: type 0 treats the owner as
 * ProfileFragment, any other type as PersonalInfoFragment, and both branches then act alike. Item
 * 0 creates a temporary image URI on the fragment's I/O dispatcher, stores it in photoUri and
 * hands it to the camera launcher; item 1 opens the photo picker limited to images; item 2
 * dismisses the dialog. The owner must match the type, or the cast throws ClassCastException. Any
 * other item index does nothing.
 */
package app.profile

import android.content.DialogInterface
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zenvevio.profile.ProfileFragment
import com.zenvevio.profile.personalinfo.PersonalInfoFragment
import kotlinx.coroutines.withContext

class ProfileDialogHandler(
    val type: Int,
    private val owner: Fragment,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                val fragment = owner as ProfileFragment
                when (which) {
                    0 -> {
                        fragment.lifecycleScope.zzb {
                            val uri = withContext(fragment.ioDispatcher) {
                                TempImageUriCreator.getImageUri(fragment.requireActivity())
                            }
                            // photoUri must be set before the launch, because the camera result
                            // handler reads the captured image back from this field and not from
                            // the result.
                            fragment.photoUri = uri
                            fragment.photoCameraLauncher.launch(fragment.photoUri)
                        }
                    }

                    1 -> {
                        fragment.photoPickerLauncher.launch(PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            .build())
                    }

                    2 -> dialog?.dismiss()
                }
            }

            else -> {
                val fragment = owner as PersonalInfoFragment
                when (which) {
                    0 -> {
                        // Same steps as the profile branch, using the personal info screen's own
                        // dispatcher, launchers and photoUri field.
                        fragment.lifecycleScope.zzb {
                            val uri = withContext(fragment.ioDispatcher) {
                                TempImageUriCreator.getImageUri(fragment.requireActivity())
                            }
                            fragment.photoUri = uri
                            fragment.photoCameraLauncher.launch(fragment.photoUri)
                        }
                    }

                    1 -> {
                        fragment.photoPickerLauncher.launch(PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            .build())
                    }

                    2 -> dialog?.dismiss()
                }
            }
        }
    }
}
