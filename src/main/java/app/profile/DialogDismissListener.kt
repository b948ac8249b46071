/*
 * Click handler for a dialog button: it writes an error state into the fragment's view model and
 * dismisses the fragment's dialog. When built with openMain set, it also starts the main-open
 * action and finishes the current activity.
 */
package app.profile

import android.content.Intent
import android.view.View
import com.zenvevio.profile.ProfileSettingFragment

class DialogDismissListener(
    private val fragment: ProfileSettingFragment,
    private val openMain: Boolean
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Dismiss error message
        fragment.viewModel.settingState.value =
            fragment.viewModel.settingState.value.copy(
                isError = true,
                billingResultCode = 6,
                billingMessage = ""
            )

        fragment.dialog?.dismiss()

        if (openMain) {
            val activity = fragment.requireActivity()

            // setPackage limits the implicit action to this app's own package, and finish then
            // removes the current activity so the main screen replaces it.
            activity.startActivity(
                Intent("com.example.app.main.open")
                    .setPackage(fragment.requireContext().packageName)
            )
            activity.finish()
        }
    }
}
