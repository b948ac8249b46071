package app.router

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.zenvevio.R
import com.zenvevio.webview.WebViewFragmentArgs

/**
 * The app's router: opens screens by their destinations in the navigation graphs.
 */
class DeepLinkRouter {

    // The welcome, sign-in and sign-up screens' routes (destinations of launch_graph).

    fun openLogin(navController: NavController) {
        navController.navigate(R.id.langListFragment)
    }

    fun openRegistration(navController: NavController) {
        navController.navigate(R.id.registrationFragment)
    }

    /** The in-app web page with the given title. */
    fun openUrl(navController: NavController, title: String, url: String) {
        navController.navigate(R.id.webViewFragment, WebViewFragmentArgs(url, title).toBundle())
    }

    /** Opens the device's mail app (to find the password-reset email). */
    fun goToEmail(navController: NavController) {
        val context = navController.context
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_EMAIL)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No mail app: nothing to open.
        }
    }

    companion object {
        /**
         * Routes to the subscription options for the given screen type ("REGISTRATION" after sign-up,
         * "GATED_CONTENT", "SUBSCRIPTION_EXPIRED", ...).
         */
        @JvmStatic
        fun route(navController: NavController, screenType: String) {
            navController.navigate(R.id.subscriptionOptionsFragment, bundleOf("screenType" to screenType))
        }
    }
}
