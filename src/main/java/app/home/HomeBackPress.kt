package app.home

import android.os.Handler
import android.os.Looper
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.zenvevio.home.HomeFragment

/**
 * The home screen's back press, which R8 merged into app/ui/lambdas/SwitchingLambda (kind 14): press back
 * twice to exit. The first press shows a hint and arms the exit for two seconds; a second press in that time
 * finishes the activity.
 */
class HomeBackPress(private val fragment: HomeFragment) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        if (fragment.backPressedOnce) {
            val activity = fragment.activity
            // Finishing is skipped only when the activity is already finishing.
            if (activity != null && !activity.isFinishing) {
                activity.finish()
            }
        } else {
            fragment.backPressedOnce = true
            val rootView = fragment.binding.root
            Snackbar.make(rootView, fragment.getString(2131952201), Snackbar.LENGTH_SHORT)
                .setBackgroundTint(ContextCompat.getColor(rootView.context, 2131100303))
                .show()
            Handler(Looper.getMainLooper()).postDelayed({ fragment.backPressedOnce = false }, 2000L)
        }
    }
}
