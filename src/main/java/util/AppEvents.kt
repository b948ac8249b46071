package util

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import app.profile.model.AnalyticsEventType
import com.google.firebase.analytics.FirebaseAnalytics

/** Whether the device has a network connection that reaches the internet. */
fun isOnline(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/** Logs analytics event [type] with [params]. */
fun logEvent(activity: Activity, type: AnalyticsEventType, params: Bundle) {
    FirebaseAnalytics.getInstance(activity).logEvent(type.eventName, params)
}
