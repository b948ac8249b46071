package explore

/** What the Explore list's controller calls back: the Explore screen. */
interface ExploreCallbacks
