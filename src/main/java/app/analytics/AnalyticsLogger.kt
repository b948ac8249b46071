package app.analytics

import android.net.ConnectivityManager
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * What the view models log analytics through ([firebaseAnalytics]) and check the network with
 * ([context], the connectivity manager).
 */
class AnalyticsLogger(
    val firebaseAnalytics: FirebaseAnalytics,
    val context: ConnectivityManager,
)
