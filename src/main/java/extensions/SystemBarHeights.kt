package extensions

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** The height of the status bar over this view's window, 0 while the view has no insets. */
fun View.statusBarHeight(): Int =
    ViewCompat.getRootWindowInsets(this)?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0

/** The height of the navigation bar under this view's window, 0 while the view has no insets. */
fun View.navigationBarHeight(): Int =
    ViewCompat.getRootWindowInsets(this)?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
