package network

import android.content.Context
import android.net.ConnectivityManager

/** The app's network check: whether the device has a connected network now. */
object NetworkUtils {

    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }
}

/** Whether this context's device is online (the paywall is shown only then). */
fun Context.isOnspen(): Boolean = NetworkUtils.isConnected(this)
