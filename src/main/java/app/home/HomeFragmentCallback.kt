/*
 * Provides zero-argument callbacks that each keep a HomeFragment: ProvideController returns a new
 * HomeController for it, and DialogDismissed clears its isDialogShown flag.
 */
package app.home

import com.zenvevio.home.HomeController
import com.zenvevio.home.HomeFragment

/**
 * Results are typed Any, so both subclasses fit one Function0 callback type.
 */
sealed class HomeFragmentCallback : Function0<Any> {
    class ProvideController(private val fragment: HomeFragment) : HomeFragmentCallback() {
        override fun invoke(): Any {
            return HomeController(fragment)
        }
    }

    class DialogDismissed(private val fragment: HomeFragment) : HomeFragmentCallback() {
        override fun invoke(): Any {
            fragment.isDialogShown = false
            return Unit
        }
    }
}
