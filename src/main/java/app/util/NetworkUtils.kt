package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.DimenRes

/**
 * Network state and resource look-ups the screens share.
 */
object NetworkUtils {

    /** Whether the active network can reach the internet. */
    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = isConnected(context)

    /** The dimension resource [dimenRes] in pixels. */
    @JvmStatic
    fun dimenToPx(context: Context, @DimenRes dimenRes: Int): Int =
        context.resources.getDimensionPixelSize(dimenRes)

    /** The colour the theme gives the attribute [attr]. */
    @JvmStatic
    fun colorFromAttr(context: Context, @AttrRes attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }

    @JvmStatic
    fun getAttrColor(context: Context, @AttrRes attr: Int): Int = colorFromAttr(context, attr)
}
