/*
 * One FlowCollector class serves several flows. The type given at construction picks how each
 * emitted value is cast and applied to the profile settings fragment: 0 takes a settings list, 1 a
 * purchase state shown in a dialog, 2 a loading flag, 3 a removal result, and any other value a
 * fragment state. Each flow must be paired with the matching type, because the unchecked casts
 * fail at runtime on a mismatch.
 */
package app.profile

import android.app.NotificationManager
import android.content.Context
import androidx.core.view.isVisible
import routing.BottomNavigationInterface
import app.state.FragmentState
import app.util2.MiscUtils
import com.zenvevio.data.ProfileTitle
import com.zenvevio.profile.ProfileSettingFragment
import com.zenvevio.profile.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ProfileSettingCollector(
    private val fragment: ProfileSettingFragment,
    private val type: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                // Display the settings list
                val classes = value as List<ProfileTitle>

                // Without a signed-in member the credentials are cleared and the app goes back to
                // sign in; the list is set only for a signed-in member.
                if (!fragment.credentialsManager.isLoggedIn()) {
                    fragment.credentialsManager.clear()
                    ProfileSettingFragment.navigateToSignIn(fragment)
                } else {
                    fragment.controller.setData(classes)
                }
            }

            1 -> {
                // Display message in a dialog
                val settingState = value as PurchasedProductState
                val error = settingState.isError
                val message = settingState.billingMessage

                // The third showDialog argument is true only when the state carries no error. The
                // title comes through the nullable context, so a detached fragment passes a null
                // title.
                if (!error) {
                    fragment.showDialog(
                        fragment.context?.resources?.getString(R.string.error_connect_membership),
                        message,
                        true
                    )
                } else {
                    fragment.showDialog(
                        fragment.context?.resources?.getString(R.string.error_show_membership),
                        message,
                        false
                    )
                }
            }

            2 -> {
                // Display loading element
                val loading = value as Boolean

                // The loading container and the list and version views always take opposite
                // visibility: loading=true shows the container and hides the list and version
                // text, and false does the reverse.
                fragment.binding.loadingState.conMain.isVisible = loading
                fragment.binding.rvProfileSettings.isVisible = !loading
                fragment.binding.appVersion.isVisible = !loading
            }

            3 -> {
                // Handle membership removal
                val removed = value as Boolean

                // A false result shows a snackbar and keeps the session. A true result cancels all
                // of this app's notifications, clears credentials, and then navigates to sign-in.
                if (!removed) {
                    MiscUtils.makeSnackbar(
                        fragment.binding.root,
                        fragment.getString(R.string.error_remove_config)
                    )
                } else {
                    // Remove notification and clear session
                    (fragment.context?.applicationContext
                        ?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                        .cancelAll()

                    fragment.credentialsManager.clear()

                    // Navigation runs on fragment.mainDispatcher, and emit does not return until
                    // navigation has finished.
                    withContext(fragment.mainDispatcher) {
                        ProfileSettingFragment.navigateToSignIn(fragment)
                    }
                }
            }

            else -> {
                val viewEvent = value as FragmentState

                // Only a true addClassesClicked acts. The host activity must implement
                // BottomNavigationInterface, or the cast throws.
                if (viewEvent.addClassesClicked) {
                    (fragment.requireActivity() as BottomNavigationInterface)
                        .openClasses()
                }
            }
        }
    }
}
