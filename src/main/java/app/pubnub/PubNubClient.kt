package app.pubnub

import app.core.ServerSettings
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.UserId

/**
 * The PubNub client for the live-event channel, configured from [ServerSettings]: its origin is the app's
 * server (so a run or a test gets live events from the replacement server), its keys are the settings' keys.
 * [userId] identifies this device's subscriber.
 */
fun createPubNub(userId: String): PubNub {
    val configuration = PNConfiguration(UserId(userId))
    configuration.setOrigin(ServerSettings.pubNubOrigin)
    configuration.setSecure(ServerSettings.pubNubSecure)
    configuration.setSubscribeKey(ServerSettings.pubNubSubscribeKey)
    configuration.setPublishKey(ServerSettings.pubNubPublishKey)
    return PubNub(configuration)
}
