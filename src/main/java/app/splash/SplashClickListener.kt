/*
 * Routes splash button taps by action code: 1 opens registration and 0 opens login, both through
 * the fragment's router and nav controller. Any other code marks the session as guest in
 * preferences, starts the main screen with an intent limited to this app's package and CLEAR_TOP,
 * and finishes the current activity.
 */
package app.splash

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.zenvevio.splash.SplashFragment

class SplashClickListener(private val fragment: SplashFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            1 -> with(fragment) {
                router.openRegistration(NavHostFragment.findNavController(fragment))
            }

            0 -> with(fragment) {
                router.openLogin(NavHostFragment.findNavController(fragment))
            }

            else -> with(fragment) {
                sessionManager.preferences.edit().putBoolean("is_guest", true).apply()
                startActivity(Intent("com.example.main.open").apply {
                    `package` = (context as Context).packageName
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                })
                requireActivity().finish()
            }
        }
    }
}
