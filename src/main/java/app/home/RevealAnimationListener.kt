/*
 * Drives the two-stage reveal, with position choosing the handlers. Position 1 listens to the logo
 * animation: it shows the logo on start, and at the end under a splash parent it sets the greeting
 * and starts the text animation. Position 0 shows the text on start and, at the end, posts a
 * RevealRunnable on the main looper after 2000 ms.
 */
package app.home

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation

internal class RevealAnimationListener internal constructor(
    private val fragment: LoadingFragment,
    private val position: Int
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        when (position) {
            0 -> {
                onRevealStart(animation)
            }
            else -> {
                onTranslateStart(animation)
            }
        }
    }

    override fun onAnimationEnd(animation: Animation) {
        when (position) {
            0 -> {
                onRevealEnd(animation)
            }
            else -> {
                onTranslateEnd(animation)
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation) {
        when (position) {
            0 -> {
            }
            1 -> {
            }
        }
    }

    private fun onRevealStart(animation: Animation) {
        fragment.binding.mwhText.visibility = View.VISIBLE
    }

    private fun onTranslateStart(animation: Animation) {
        fragment.binding.imgMwh.visibility = View.VISIBLE
    }

    private fun onRevealEnd(animation: Animation) {
        Handler(Looper.getMainLooper()).postDelayed(RevealRunnable(3, fragment), 2000)
    }

    private fun onTranslateEnd(animation: Animation) {
        val splashFragment = fragment.parentFragment
        // The chain compares the parent's class name with the splash fragment's name. A null
        // parent gives false, so neither the greeting nor the text animation runs.
        if (splashFragment?.javaClass?.name == "com.zenvevio.splash.SplashFragment" == true) {
            fragment.showUserName()
            fragment.binding.mwhText.startAnimation(fragment.revealTranslateAnim)
        }
    }
}
