package app.profile.history

import history.HistoryLoadingState as LoadingState

/**
 * Representing watch history screen view state
 */
public data class WatchHistoryViewState(
    /**
     * Indicate if data is being fetched
     */
    public val isLoading: Boolean,
    /**
     * Holds the latest error to display
     */
    public val error: String?,
    /**
     * Holds watch history data
     */
    public val watchHistoryList: List<Any?>,
    /**
     * Indicate if more data is available
     */
    public val moreDataAvailable: Boolean,
    /**
     * Holds last seen value
     */
    public val lastSeen: Int,
    /**
     * Indicate if more data is loading
     */
    public val loading: LoadingState?,
    public val profileItemList: List<Any?>
)
