// Part of the plain Cast stand-in (see CastContext): the cast state the app records.
package com.google.android.gms.cast.framework

object CastState {
    const val CONNECTED = 4
}
