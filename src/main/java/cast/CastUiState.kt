package cast

import com.google.android.gms.cast.framework.CastSession

/**
 * The cast state of a detail page: the cast session the page follows, the cast framework's state, whether the
 * class is loading or loaded on the receiver, whether a session just started, the receiver's play position and
 * the last failure.
 */
data class CastUiState(
    val castSession: CastSession?,
    val castState: Int?,
    val isLoading: Boolean,
    val isLoaded: Boolean,
    val sessionStarted: Boolean,
    val position: Long,
    val error: String?,
) {
    /** A session started and the class is neither loaded on it nor loading: the page loads it. */
    val loadMedia: Boolean get() = castSession != null && sessionStarted && !isLoaded && !isLoading

    /** The class plays on a connected receiver: the page shows the cast picture over its player. */
    val showCastOverlay: Boolean get() = castSession?.isConnected == true && isLoaded
}
