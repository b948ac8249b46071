// Plain stand-in for the Cast framework (com.google.android.gms:play-services-cast-framework), which can't run here:
// it needs Google Play services' cast module and a cast device on the network. This entry point reads the options
// provider that the app's manifest names, as the framework does, and offers one stand-in receiver as a media route
// (StandInReceiver); picking that route starts a session whose RemoteMediaClient plays what the app loads on it.
package com.google.android.gms.cast.framework

import android.content.Context
import android.content.pm.PackageManager
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.CastMediaControlIntent

class CastContext private constructor(private val app: Context, options: CastOptions) {
    val sessionManager = SessionManager()

    /** The routes that the app's media-route button offers: receivers of the app's receiver application. */
    val mergedSelector: MediaRouteSelector = MediaRouteSelector.Builder()
        .addControlCategory(CastMediaControlIntent.categoryForCast(options.receiverApplicationId))
        .build()

    init {
        MediaRouter.getInstance(app).addProvider(StandInReceiver(app, mergedSelector, sessionManager))
    }

    companion object {
        const val OPTIONS_PROVIDER_CLASS_NAME_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME"

        private var shared: CastContext? = null

        /**
         * The application's one cast context, made with the options of the provider its manifest names.
         */
        @JvmStatic
        @Synchronized
        fun getSharedInstance(context: Context): CastContext {
            val app = context.applicationContext
            shared?.takeIf { it.app === app }?.let { return it }
            val providerName = app.packageManager
                .getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString(OPTIONS_PROVIDER_CLASS_NAME_KEY)
                ?: throw IllegalStateException("The manifest names no $OPTIONS_PROVIDER_CLASS_NAME_KEY")
            val provider = Class.forName(providerName).getDeclaredConstructor().newInstance() as OptionsProvider
            // Only a new application in the same process (a new test's) finds one made before. The media router
            // that the earlier receiver joined belongs to the earlier application and goes with it; stopping it
            // fails on that application's receivers, which are gone, and a second call finishes the drop.
            if (shared != null) runCatching { MediaRouter.resetGlobalRouter() }.onFailure { MediaRouter.resetGlobalRouter() }
            return CastContext(app, provider.getCastOptions(app)).also { shared = it }
        }
    }
}
