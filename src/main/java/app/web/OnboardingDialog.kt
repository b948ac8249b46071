package app.web

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.DialogFragment

/**
 * The dialog a screen shows itself in. Kind 1 (the onboarding survey): back closes the survey's dialog
 * fragment, so it is removed from its manager too.
 */
class OnboardingDialog(
    private val fragment: DialogFragment,
    context: Context,
    theme: Int,
    private val kind: Int,
) : Dialog(context, theme) {

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        when (kind) {
            1 -> fragment.dismissAllowingStateLoss()
            else -> super.onBackPressed()
        }
    }
}
