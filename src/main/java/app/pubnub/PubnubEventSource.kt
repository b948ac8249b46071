package app.pubnub

import app.tagged.TaggedHolder
import channel.EventSink

/** Subscribes a producer (a channelFlow's scope) to the live-event channel, over the PubNub client [holder] holds. */
class PubnubEventSource(private val holder: TaggedHolder) {
    suspend fun subscribe(sink: EventSink) = subscribeCoroutine(holder, sink)
}
