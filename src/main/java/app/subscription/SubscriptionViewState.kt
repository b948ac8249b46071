package app.subscription

import com.zenvevio.data.State

/**
 * The var fields let this instance be changed after creation.
 */
data class SubscriptionViewState(
    val error: String?,
    var title: String?,
    var subTitle: String?,
    var membershipPackageHeading: String?,
    var membershipOptionsHeading: String?,
    var membershipPackageList: List<Any>,
    var membershipOptionsList: List<Any>,
    val viewState: State
)
