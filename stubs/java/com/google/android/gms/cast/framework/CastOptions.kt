// Part of the plain Cast stand-in (see CastContext): the cast settings an options provider builds. The stand-in
// shows no cast notification or expanded controller and launches no receiver application, so of these settings it
// keeps the receiver application's id alone, which picks the routes that the media-route button offers.
package com.google.android.gms.cast.framework

import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.media.CastMediaOptions

class CastOptions private constructor(val receiverApplicationId: String) {
    class Builder {
        private var receiverApplicationId = ""

        fun setReceiverApplicationId(id: String) = apply { receiverApplicationId = id }

        fun setLaunchOptions(options: LaunchOptions) = this

        fun setCastMediaOptions(options: CastMediaOptions) = this

        fun build() = CastOptions(receiverApplicationId)
    }
}
