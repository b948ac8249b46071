package app.pubnub

import app.tagged.TaggedHolder
import channel.EventSink
import channel.awaitClose
import com.pubnub.api.PubNub

internal suspend fun subscribeCoroutine(pubnub: TaggedHolder, sink: EventSink) {
    val channels = listOf<String>()
    val listener = PubNubMessageListener(channels, sink)

    (pubnub.value as PubNub).addListener(listener)
    (pubnub.value as PubNub).subscribe(channels = channels)

    // Remove and unsubscribe on close
    sink.awaitClose {
        (pubnub.value as PubNub).unsubscribe(channels = channels)
        (pubnub.value as PubNub).removeListener(listener)
    }
}
