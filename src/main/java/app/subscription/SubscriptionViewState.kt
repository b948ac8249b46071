/*
 * Screen state for subscription offers: texts, membership headings and options, and a load state
 * that starts as State.INITIAL with empty lists.
 */
package app.subscription

import com.zenvevio.data.State
import com.zenvevio.data.Subscriptions

/**
 * Most text and list fields are var, so they can be changed on an existing instance; error,
 * viewState and subscriptions can change only through copy.
 */
data class SubscriptionViewState(
    val error: String? = null,
    var title: String? = null,
    var subTitle: String? = null,
    var membershipPackageHeading: List<String> = emptyList(),
    var membershipOptionsHeading: String? = null,
    var membershipPackageList: List<String> = emptyList(),
    var membershipOptionsList: List<Subscriptions> = emptyList(),
    val viewState: State = State.INITIAL,
    val subscriptions: Subscriptions? = null
)
