package app.tagged

/** Holds a value for others to take, such as the PubNub client the live-event subscription uses. */
interface TaggedHolder {
    val value: Any?
        get() = null
}
