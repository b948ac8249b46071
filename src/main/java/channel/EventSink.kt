package channel

import com.zenvevio.pubnub.PubnubEvent
import kotlinx.coroutines.channels.ProducerScope

/** Where the live-event subscription sends the events it receives (the producer side of a callbackFlow). */
typealias EventSink = ProducerScope<PubnubEvent>
