package subscriptioncallback

import callbacks.AdapterCallbacks

/** The subscription options screen, as its list's callbacks. */
interface SubscriptionOptionsCallback : AdapterCallbacks
