// Part of the plain Cast stand-in (see CastContext): a session with the stand-in receiver.
package com.google.android.gms.cast.framework

import com.google.android.gms.cast.framework.media.RemoteMediaClient

class CastSession internal constructor(val sessionId: String) {
    var isConnected = true
        private set

    val remoteMediaClient = RemoteMediaClient()

    internal fun end() {
        isConnected = false
        remoteMediaClient.stop()
    }
}
