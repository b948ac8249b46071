// Part of the plain Cast stand-in (see CastContext): the session with the stand-in receiver and its listeners.
package com.google.android.gms.cast.framework

import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class SessionManager internal constructor() {
    private val listeners = CopyOnWriteArrayList<SessionManagerListener<CastSession>>()

    var currentCastSession: CastSession? = null
        private set

    @Suppress("UNCHECKED_CAST")
    fun <T> addSessionManagerListener(listener: SessionManagerListener<T>, sessionClass: Class<T>) {
        if (sessionClass == CastSession::class.java) listeners.addIfAbsent(listener as SessionManagerListener<CastSession>)
    }

    fun <T> removeSessionManagerListener(listener: SessionManagerListener<T>, sessionClass: Class<T>) {
        listeners.remove(listener as Any)
    }

    fun endCurrentSession(stopCasting: Boolean) {
        val session = currentCastSession ?: return
        listeners.forEach { it.onSessionEnding(session) }
        currentCastSession = null
        session.end()
        listeners.forEach { it.onSessionEnded(session, 0) }
    }

    /** The stand-in receiver's route was picked: a session with it starts. */
    internal fun start() {
        endCurrentSession(false)
        val session = CastSession(UUID.randomUUID().toString())
        listeners.forEach { it.onSessionStarting(session) }
        currentCastSession = session
        listeners.forEach { it.onSessionStarted(session, session.sessionId) }
    }
}
