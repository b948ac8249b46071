/*
 * Inflates the splash layout without a parent and checks, in a fixed order, that each required
 * view exists before building the player-overlay binding from the root and five of those views.
 * The first absent view stops the chain, and its id is reported in a NullPointerException.
 */
package app.splash

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.alletec.doris.ui.ExoDorisPlayerView
import com.google.android.material.button.MaterialButton
import com.zenvevio.splash.R
import app.ui.binding2.PlayerOverlayBinding as FragmentSplashBinding

object SplashBindingInflater : (LayoutInflater) -> FragmentSplashBinding {
    override fun invoke(inflater: LayoutInflater): FragmentSplashBinding {
        val inflate = inflater.inflate(R.layout.fragment_splash, null, false)

        // Id of the first view that could not be found
        var missingId = R.id.splash_background
        // Each step sets missingId to the id it is about to check, so whenever a lookup returns
        // null the variable already names that view.
        if (ViewBindings.findChildViewById<Button>(inflate, R.id.splash_background) != null) {
            missingId = R.id.splash_logo
            val appLogo = ViewBindings.findChildViewById<ImageView>(inflate, R.id.splash_logo)
            if (appLogo != null) {
                missingId = R.id.login_action
                val loginButton = ViewBindings.findChildViewById<MaterialButton>(inflate, R.id.login_action)
                if (loginButton != null) {
                    missingId = R.id.splash_line_gap
                    // splash_background, splash_line_gap and splash_app_version are required to exist
                    // but are not kept in the binding.
                    if (ViewBindings.findChildViewById<View>(inflate, R.id.splash_line_gap) != null) {
                        missingId = R.id.register_action
                        val registerButton = ViewBindings.findChildViewById<MaterialButton>(inflate, R.id.register_action)
                        if (registerButton != null) {
                            missingId = R.id.ep_loop_player
                            val videoLoopPlayer = ViewBindings.findChildViewById<ExoDorisPlayerView>(inflate, R.id.ep_loop_player)
                            if (videoLoopPlayer != null) {
                                missingId = R.id.guest_action
                                val guestAction = ViewBindings.findChildViewById<TextView>(inflate, R.id.guest_action)
                                if (guestAction != null) {
                                    missingId = R.id.splash_app_version
                                    if (ViewBindings.findChildViewById<TextView>(inflate, R.id.splash_app_version) != null) {
                                        // The root must be a ConstraintLayout. loginButton and
                                        // registerButton share a type, so swapping their order
                                        // here would still compile.
                                        return FragmentSplashBinding(
                                            inflate as ConstraintLayout,
                                            appLogo,
                                            loginButton,
                                            registerButton,
                                            videoLoopPlayer,
                                            guestAction
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup failed; for example, with no register_action view,
        // missingId holds register_action and the message names it.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
    }

}
