package app.pubnub

import app.core.ServerSettings
import app.tagged.TaggedHolder
import channel.EventSink
import com.pubnub.api.PubNub
import com.zenvevio.pubnub.PubnubEvent
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal suspend fun subscribeCoroutine(pubnub: TaggedHolder, sink: EventSink) {
    val channels = listOf(ServerSettings.liveEventChannel)
    val listener = PubNubMessageListener(channels, sink)

    (pubnub.value as PubNub).addListener(listener)
    (pubnub.value as PubNub).subscribe().channels(channels).execute()

    // Remove and unsubscribe on close
    sink.awaitClose {
        (pubnub.value as PubNub).unsubscribe().channels(channels).execute()
        (pubnub.value as PubNub).removeListener(listener)
    }
}

/** The live classes' updates, for as long as the flow is collected, from the PubNub client [pubnub] holds. */
internal fun subscribeCoroutine(pubnub: TaggedHolder): Flow<PubnubEvent> = callbackFlow {
    subscribeCoroutine(pubnub, this)
}
