/*
 * Fetches playback URLs in two steps: it first gets a callback URL for the video type, then the
 * stream URL from that callback. Purchase receipts go through validatePurchase on the repository's
 * dispatcher. Depending on kind, it either lists downloaded videos or removes them all. It also
 * keeps the sign-in state in StateFlows: member details, saved phase and a loading flag.
 * fetchUserDetails fills the member details and sets HeaderManager.isAuthorized.
 * launchRefreshUserToken stores new tokens. Both throw on failure instead of returning an Error.
 */
package app.data

import app.download.entity.DownloadedVideo as DownloadItem
import app.endeavor.api.EndeavorRepository
import app.endeavor.api.validatePurchase
import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.zenvevio.data.Video
import com.zenvevio.data.VideoType
import com.zenvevio.endeavor.data.request.PurchaseReceiptRequest
import com.zenvevio.endeavor.data.response.PlaybackUrlDto
import com.zenvevio.endeavor.data.response.mapToVideo
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import com.zenvevio.auth.login.HeaderManager
import com.zenvevio.auth.login.UserDetailsSaved
import com.zenvevio.endeavor.data.response.UserProfileDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class VideoDataSource(
    val repository: EndeavorRepository,
    private val kind: Int,
) : VideoSource {

    /**
     * Live and upcoming videos use getLiveEventUrl and VOD uses getVideoPlaybackUrl. Both then
     * pass playerUrlCallback to getVideoStreamUrl and return its result unchanged. Any other type,
     * or a failed first step, gives the same generic Error.
     */
    override suspend fun getPlaybackUrl(videoType: VideoType, videoId: Int): ApiResult<out Any?> {
        return when (videoType) {
            VideoType.LIVE, VideoType.UPCOMING -> {
                when (val response = repository.getLiveEventUrl(videoId)) {
                    is Success -> {
                        val data: PlaybackUrlDto = response.data
                        val url: String = data.playerUrlCallback ?: ""
                        return repository.getVideoStreamUrl(url)
                    }

                    else -> {
                        // The first step's own message and throwable are dropped, so callers see
                        // only the generic text.
                        return Error(
                            message = "Something went wrong",
                            throwable = Throwable("Something went wrong")
                        )
                    }
                }
            }

            VideoType.VOD -> {
                when (val result = repository.getVideoPlaybackUrl(videoId)) {
                    is Success -> {
                        repository.getVideoStreamUrl(result.data.playerUrlCallback ?: "")
                    }

                    else -> Error(
                        message = "Something went wrong",
                        throwable = Throwable("Something went wrong")
                    )
                }
            }

            else -> Error(
                message = "Something went wrong",
                throwable = Throwable("Something went wrong")
            )
        }
    }

    override suspend fun submitPurchaseReceipt(request: PurchaseReceiptRequest): ApiResult<out Any?> {
        // The result of validatePurchase is returned as is.
        return withContext(repository.dispatcher) { validatePurchase(request, repository) }
    }

    // Kind 2 lists the downloaded videos; any other kind removes every download.
    override suspend fun loadVideos(): ApiResult<out Any?> {
        val response = repository.getDownloadedVideos()
        // A failed download query is treated like null. For kind 2 that gives an empty list; for
        // other kinds it gives Success(Unit) with nothing removed.
        val videos: List<DownloadItem>? = (response as? Success)?.data
        return when (kind) {
            2 -> {
                val mapped =
                    videos?.map { it.mapToVideo() ?: Video() } ?: emptyList()
                Success(mapped)
            }

            else -> {
                if (videos != null) {
                    for (video in videos) {
                        // Only the first value of each removal flow is awaited, and any non-null
                        // value counts as success. A flow that completes empty stops the loop with
                        // an Error. Downloads already removed stay removed, and later ones are
                        // left untouched.
                        when (repository.removeDownload(video.id).firstOrNull()) {
                            null -> {
                                return Error(
                                    message = "Video Removal failed", throwable = Throwable()
                                )
                            }
                        }
                    }
                }
                Success(Unit)
            }
        }
    }

    /** Whether any class is downloaded, so it can be watched offline. */
    override suspend fun isOffline(): Boolean = (repository.getDownloadedVideos() as? Success)?.data?.isNotEmpty() == true

    // Members the sign-in screen's view model (LoginViewModel) and the subscription screen call: the
    // signed-in member's details and how far they are saved, the loading flag, and the purchase receipt.

    private val user = MutableStateFlow<UserProfileDto?>(null)
    /**
     * The phase starts at NONE and changes only through setCurrentUserPhase.
     */
    private val userDetailsPhase = MutableStateFlow(UserDetailsSaved.NONE)
    /**
     * isLoading is a public MutableStateFlow, so callers can set it directly as well as through
     * setLoading.
     */
    val isLoading = MutableStateFlow(false)

    /** The signed-in member's details once read (fetchUserDetails), else null. */
    fun getUser(): Flow<UserProfileDto?> = user

    /**
     * Exposed as a read-only Flow, so collectors can watch the phase but not change it.
     */
    fun getCurrentUserDetailsPhase(): Flow<UserDetailsSaved> = userDetailsPhase

    fun setCurrentUserPhase(phase: UserDetailsSaved) {
        userDetailsPhase.value = phase
    }

    fun setLoading(loading: Boolean) {
        isLoading.value = loading
    }

    /** Renews the stored tokens with the refresh token; throws when there is none or the server refuses. */
    suspend fun launchRefreshUserToken() {
        // The email comes from the stored credentials; only the two tokens are replaced.
        val credentials = repository.sessionStore.credentialsManager.credentials
        val refreshToken = credentials?.refreshToken ?: throw IllegalStateException("No refresh token is stored")
        when (val result = repository.refreshAuth(refreshToken)) {
            is Success -> repository.sessionStore.saveCredentials(
                com.zenvevio.authmanager.Credentials(result.data.authorisationToken, result.data.refreshToken, credentials.emailId)
            )
            is Error -> throw IllegalStateException(result.message, result.throwable)
        }
    }

    /** Reads the member's details (GET user/profile) with the stored token; throws when that fails. */
    suspend fun fetchUserDetails() {
        when (val result = repository.getUserProfile()) {
            is Success -> {
                // HeaderManager.isAuthorized is a shared flag: true after a successful read, false
                // after a failed one. A failure does not clear user, so it keeps the last value.
                HeaderManager.isAuthorized = true
                user.value = result.data
            }
            is Error -> {
                HeaderManager.isAuthorized = false
                throw IllegalStateException(result.message, result.throwable)
            }
        }
    }

    /** The purchase receipt sent to the server, as a Result. */
    suspend fun verifyPurchaseReceipt(request: PurchaseReceiptRequest): Result<Any?> =
        when (val result = submitPurchaseReceipt(request)) {
            is Success -> Result.success(result.data)
            is Error -> Result.failure(result.throwable)
        }

    /**
     * Same request as verifyPurchaseReceipt, but the ApiResult is returned instead of a Result.
     */
    suspend fun sendPurchaseReceipt(request: PurchaseReceiptRequest): ApiResult<out Any?> = submitPurchaseReceipt(request)
}
