package app.files

import app.data.UserSession
import app.pubnub.PubnubEventSource
import app.tagged.TaggedHolder
import com.pubnub.api.PubNub

/**
 * The live-event source that R8 merged into one class with two roles: built over the PubNub client (and the
 * member's session), it holds the client; kind 15 wraps such a source for the screens, and its [eventSource]
 * subscribes to the live-event channel through the client the wrapped source holds.
 */
class ContinueWatchingData private constructor(override val value: Any?, private val kind: Int) : TaggedHolder {

    constructor(pubNub: PubNub, session: UserSession) : this(pubNub, 0)

    constructor(kind: Int, source: ContinueWatchingData) : this(source, kind)

    /** The live classes' updates from the live-event channel. */
    val eventSource: PubnubEventSource
        get() = PubnubEventSource(if (kind == 15) value as TaggedHolder else this)
}
