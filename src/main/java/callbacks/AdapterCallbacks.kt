package callbacks

import com.zenvevio.data.Subscriptions

/** What the subscription options list tells its screen: an option was picked. */
interface AdapterCallbacks {
    fun onClickDataModel(subscriptions: Subscriptions)
}
