/*
 * Routes a click on the profile screen by its type code: 0 hides the keyboard and goes home
 * through DeepLinkRouter, 1 navigates up, 2 hides the keyboard and opens the personal info deep
 * link, and any other code asks for the camera permission through the fragment's launcher.
 */
package app.profile

import android.net.Uri
import android.os.Build
import android.view.View
import androidx.navigation.fragment.findNavController
import com.zenvevio.profile.ProfileFragment
import androidx.navigation.NavDeepLinkRequest
import app.router.DeepLinkRouter

class ProfileClickHandler(
    private val fragment: ProfileFragment,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                fragment.dismissKeyboard()
                DeepLinkRouter.navigateHome(fragment.findNavController())
            }

            1 ->
                fragment.findNavController().navigateUp()

            2 -> {
                fragment.dismissKeyboard()
                val controller = fragment.findNavController()
                val link = controller.context.getString(R.string.whoop_link_personal_info)
                // The link is read from resources and parsed into a URI, and the request carries
                // no action or MIME type, so the navigation graph matches it by URI alone.
                controller.navigate(NavDeepLinkRequest(Uri.parse(link), null, null))
            }

            else ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    fragment.permissionLauncher.launch(android.Manifest.permission.CAMERA)
                } else {
                    fragment.permissionLauncher.launch(android.Manifest.permission.CAMERA)
                }
        }
    }
}
