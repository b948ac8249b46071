// Part of the plain Cast stand-in (see CastContext): points a media-route button at the receivers the app casts to.
package com.google.android.gms.cast.framework

import android.content.Context
import androidx.mediarouter.app.MediaRouteButton

object CastButtonFactory {
    @JvmStatic
    fun setUpMediaRouteButton(context: Context, mediaRouteButton: MediaRouteButton) {
        mediaRouteButton.routeSelector = CastContext.getSharedInstance(context).mergedSelector
    }
}
