// Part of the plain Cast stand-in (see CastContext): the app's cast settings, as its manifest names them.
package com.google.android.gms.cast.framework

import android.content.Context

interface OptionsProvider {
    fun getCastOptions(context: Context): CastOptions

    fun getAdditionalSessionProviders(context: Context): List<SessionProvider>?
}

/** A session kind besides Cast; the app adds none. */
abstract class SessionProvider
