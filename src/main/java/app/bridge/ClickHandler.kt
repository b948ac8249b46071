/*
 * Handles clicks on the PersonalInfoFragment controls, choosing the action from kind. Kind 0
 * clears the refresh flag and calls zzbb.zzi(fragment).zzo(), and kind 1 launches a permission
 * request through permissionsLauncher. Kind 2 is a save action: it uploads the image at imagePath
 * when one is set, and otherwise sends the first and last names to updatePersonalInfo. Any other
 * kind hides the keyboard for editingField and clears its focus. The save action sets the view
 * model's state to Uploading or Loading first, then starts the work in the view model's coroutine
 * scope.
 */
package app.bridge

import M6.zzbb
import android.os.Build
import android.view.View
import androidx.lifecycle.viewModelScope
import app.keyboard.KeyboardUtils
import app.ui.showSnackbar
import com.zenvevio.profile.personalinfo.PersonalInfoFragment
import java.io.File
import kotlinx.coroutines.launch

/** Click listener for the [PersonalInfoFragment] controls; [kind] selects the action. */
class ClickHandler(
    val fragment: PersonalInfoFragment,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                fragment.refreshSharedViewModel.setRefreshing(false)
                zzbb.zzi(fragment).zzo()
            }
            1 -> {
                // From API 30 on, only the camera permission is requested; older versions also
                // request the storage read and write permissions.
                val permissions = if (Build.VERSION.SDK_INT >= 30) {
                    arrayOf("android.permission.CAMERA")
                } else {
                    arrayOf(
                        "android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE",
                    )
                }
                fragment.permissionsLauncher.launch(permissions)
            }
            2 -> {
                // A null or blank imagePath, including the "" stored when a picked Uri had no
                // resolvable path, sends the save to the name update instead of the upload.
                if (!fragment.imagePath.isNullOrBlank()) {
                    // File.length() returns 0 for a missing file, so a stale path passes the size
                    // check. The integer divisions truncate: 5,767,168 bytes (5.5 MiB) gives 5 and
                    // is accepted, and rejection starts at 6,291,456 bytes.
                    val length = File(fragment.imagePath).length()
                    val kilo = 1024L
                    // Images larger than 5 MB are rejected
                    if (length / kilo / kilo > 5L) {
                        showSnackbar(fragment.binding.root, fragment.zzy().getString(2131951951))
                    } else {
                        val model = fragment.viewModel
                        val path = fragment.imagePath ?: ""
                        // The state is set before the coroutine starts, so observers see Uploading
                        // before the upload runs; the name branch does the same with Loading.
                        model.uploadState.zzg(Uploading)
                        model.viewModelScope.launch { model.uploadProfileImage(path) }
                    }
                } else {
                    val model = fragment.viewModel
                    val firstName = fragment.firstName
                    val lastName = fragment.lastName
                    model.infoState.zzg(Loading)
                    model.viewModelScope.launch { model.updatePersonalInfo(lastName, firstName) }
                }
            }
            else -> {
                // The keyboard is hidden only when a field is set, while the safe call on the next
                // line reads editingField again before clearing its focus.
                val field = fragment.editingField
                if (field != null) {
                    KeyboardUtils.hideKeyboard(field)
                }
                fragment.editingField?.clearFocus()
            }
        }
    }
}
