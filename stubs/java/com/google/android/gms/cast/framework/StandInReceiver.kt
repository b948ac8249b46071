// Part of the plain Cast stand-in (see CastContext): the one receiver it offers, published to the media router as a
// remote-playback route; selecting the route starts a cast session on it, unselecting ends the session.
package com.google.android.gms.cast.framework

import android.content.Context
import android.content.IntentFilter
import androidx.mediarouter.media.MediaRouteDescriptor
import androidx.mediarouter.media.MediaRouteProvider
import androidx.mediarouter.media.MediaRouteProviderDescriptor
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter

internal class StandInReceiver(
    context: Context,
    selector: MediaRouteSelector,
    private val sessionManager: SessionManager,
) : MediaRouteProvider(context) {

    init {
        val filter = IntentFilter().apply { selector.controlCategories.forEach(::addCategory) }
        descriptor = MediaRouteProviderDescriptor.Builder()
            .addRoute(
                MediaRouteDescriptor.Builder(ROUTE_ID, "Stand-in receiver")
                    .addControlFilter(filter)
                    .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                    .setEnabled(true)
                    .build(),
            )
            .build()
    }

    override fun onCreateRouteController(routeId: String): RouteController = object : RouteController() {
        override fun onSelect() = sessionManager.start()

        override fun onUnselect(reason: Int) = sessionManager.endCurrentSession(true)
    }

    private companion object {
        const val ROUTE_ID = "stand-in-receiver"
    }
}
