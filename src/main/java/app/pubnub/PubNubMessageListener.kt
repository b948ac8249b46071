/*
 * Forwards PubNub messages to an event sink: for each published message, message keeps only those
 * on the given channel list, decodes the payload text into a PubnubEvent with JsonSupport, and
 * passes each decoded event to the sink. The listener holds only the constructor's channel list
 * and sink, and subscribeCoroutine adds it before subscribing and removes it after unsubscribing
 * when the sink closes.
 */
package app.pubnub

import app.ui.util.JsonSupport
import channel.EventSink
import com.zenvevio.pubnub.PubnubEvent
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.objects_api.channel.PNChannelMetadataResult
import com.pubnub.api.models.consumer.objects_api.membership.PNMembershipResult
import com.pubnub.api.models.consumer.objects_api.uuid.PNUUIDMetadataResult
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import com.pubnub.api.models.consumer.pubsub.files.PNFileEventResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult

class PubNubMessageListener(
    private val channels: List<String>,
    private val sink: EventSink
) : SubscribeCallback() {
    /**
     * File events, like every callback here except message, are ignored, so only published
     * messages reach the sink.
     */
    override fun file(pubnub: PubNub, pnFileEventResult: PNFileEventResult) {
    }

    override fun message(pubnub: PubNub, pnMessageResult: PNMessageResult) {
        // The client may deliver messages from channels this listener was not given; with channels
        // ["a"], a message on "b" is dropped here.
        if (channels.contains(pnMessageResult.channel)) {
            val text = pnMessageResult.message.toString()
            // Messages that cannot be parsed as an event are ignored
            val event = try {
                // A fresh adapter is fetched from JsonSupport for each message; any exception
                // while decoding yields null.
                JsonSupport.adapter(PubnubEvent::class.java).fromJson(text)
            } catch (e: Exception) {
                null
            }
            if (event != null)
                // The result of trySend is not checked, so an event the sink does not accept is
                // dropped.
                sink.trySend(event)
        }
    }

    override fun messageAction(pubnub: PubNub, pnMessageActionResult: PNMessageActionResult) {
    }

    override fun presence(pubnub: PubNub, pnPresenceEventResult: PNPresenceEventResult) {
    }

    override fun signal(pubnub: PubNub, pnSignalResult: PNSignalResult) {
    }

    override fun status(pubnub: PubNub, pnStatus: PNStatus) {
    }

    override fun uuid(pubnub: PubNub, pnUUIDMetadataResult: PNUUIDMetadataResult) {
    }

    override fun channel(pubnub: PubNub, pnChannelMetadataResult: PNChannelMetadataResult) {
    }

    override fun membership(pubnub: PubNub, pnMembershipResult: PNMembershipResult) {
    }
}
