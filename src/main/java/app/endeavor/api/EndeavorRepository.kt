/*
 * Turns calls to the Endeavor HTTP API, the heartbeat endpoint, the search index and the download
 * provider into ApiResult values, so callers can branch on a result instead of handling exceptions
 * or response types. Each call to endeavorApi or playbackHeartBeatApi awaits a NetworkResponse and
 * maps it the same way: Success becomes ApiResult.Success with the body, and each of the three
 * failure kinds becomes ApiResult.Error with one of the two companion messages. The download
 * methods first copy the session's access token into the download provider, then wait on RxJava
 * Singles from coroutines by bridging them through callbackFlow. getVideoDetail joins both sides:
 * it looks up a downloaded copy, fetches the server's detail, and falls back to the local copy
 * when the server's host can't be resolved.
 */
package app.endeavor.api

import android.content.Intent
import android.util.Log
import app.core.ServerSettings
import app.data.UserSession
import app.download.DownloadProvider
import app.download.entity.DownloadedVideo
import app.result.ApiResult
import app.result.Error
import app.result.Success
import app.search.AlgoliaIndex
import com.telrorix.shield.downloads.entity.DiceShieldError
import com.google.android.exoplayer2.util.Util
import com.haroldadmin.cnradapter.NetworkResponse
import com.zenvevio.data.VideoDownloadState
import com.zenvevio.data.WatchList
import com.zenvevio.endeavor.data.request.AddVideosToPlaylistRequest
import com.zenvevio.endeavor.data.request.CreateWatchlistRequest
import com.zenvevio.endeavor.data.request.LiveHeartBeatRequest
import com.zenvevio.endeavor.data.request.LoginRequest
import com.zenvevio.endeavor.data.request.PlaybackHeartbeatRequest
import com.zenvevio.endeavor.data.request.RefreshTokenRequest
import com.zenvevio.endeavor.data.request.RegistrationRequest
import com.zenvevio.endeavor.data.request.SendResetPasswordLinkRequest
import com.zenvevio.endeavor.data.request.UpdatePasswordRequest
import com.zenvevio.endeavor.data.request.UpdateUserPreferenceRequest
import com.zenvevio.endeavor.data.response.VideoDetailDto
import com.zenvevio.endeavor.data.response.VideoInfoWrapper
import com.zenvevio.endeavor.data.response.mapToVideo
import com.zenvevio.endeavor.data.response.*
import com.zenvevio.data.VideoSectionDto
import com.zenvevio.endeavor.network.EndeavorApi
import com.zenvevio.endeavor.network.PlaybackHeartBeatApi
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.UUID

/**
 * The repository holds no mutable state of its own. The session store is read for the current
 * access token at the start of each download method, so a token saved into the session between
 * calls is used on the next call.
 */
class EndeavorRepository(
    val dispatcher: CoroutineDispatcher,
    val endeavorApi: EndeavorApi,
    private val playbackHeartBeatApi: PlaybackHeartBeatApi,
    val algoliaIndex: AlgoliaIndex,
    private val downloadProvider: DownloadProvider,
    val sessionStore: UserSession
) {

    // Runs the index query on the repository's dispatcher
    suspend fun searchVideos(query: String) = withContext(dispatcher) {
        // The two fixed string arguments go to the index unchanged with every query. withContext
        // runs the search on the injected dispatcher; no other method here switches context
        // itself.
        algoliaIndex.search(query, "3", "7")
    }

    // Delete the watchlist
    suspend fun deleteWatchlist(
        userId: String,
        watchlistId: Long
    ): ApiResult<Unit> {
        // The four NetworkResponse cases map to ApiResult one to one. The when has no else branch
        // because NetworkResponse is a sealed class, so it stays exhaustive only while the
        // library's set of cases matches these four.
        return when (val response = endeavorApi.deleteWatchList(userId, watchlistId)) {
            is NetworkResponse.Success -> ApiResult.Success(response.body)
            is NetworkResponse.ServerError -> {
                // A ServerError means the server answered with an error status. Its parsed error
                // body may be null, and then code is null too, leaving only the generic message.
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.body?.code,
                    throwable = response.error
                )
            }
            is NetworkResponse.NetworkError -> {
                // A NetworkError wraps an I/O failure such as no connection or a timeout. There is
                // no HTTP status for it, so code stays null and the connection message is used
                // instead.
                ApiResult.Error(
                    errorMessage = ERROR_NETWORK_MESSAGE,
                    code = null,
                    throwable = response.error
                )
            }
            is NetworkResponse.UnknownError -> {
                // UnknownError covers the remaining failures, such as a body that could not be
                // parsed. Its code is turned into text so callers can still inspect it.
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.code.toString(),
                    throwable = response.error
                )
            }
        }
    }

    /**
     * Fetches one page of the user's watchlists. page and userId pass straight through, so paging
     * rules, such as where numbering starts, belong to the server.
     */
    suspend fun getAllWatchlists(page: Int, userId: String): ApiResult<WatchlistWrapperDto> {
        return when (val response = endeavorApi.getAllWatchlist(page, userId)) {
            is NetworkResponse.Success -> ApiResult.Success(response.body)
            is NetworkResponse.ServerError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.body?.code,
                    throwable = response.error
                )
            }
            is NetworkResponse.NetworkError -> {
                ApiResult.Error(
                    errorMessage = ERROR_NETWORK_MESSAGE,
                    code = null,
                    throwable = response.error
                )
            }
            is NetworkResponse.UnknownError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.code.toString(),
                    throwable = response.error
                )
            }
        }
    }

    // Rename watchlist
    suspend fun renameWatchlist(watchlistId: Long, newName: String): ApiResult<Unit> {
        // The new name travels in a WatchList body built from the name alone. The target watchlist
        // is picked only by watchlistId; no user id is sent, unlike in getWatchlist.
        return when (val response =
            endeavorApi.editWatchListName(watchlistId, WatchList(newName))) {
            is NetworkResponse.Success -> ApiResult.Success(response.body)
            is NetworkResponse.ServerError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.body?.code,
                    throwable = response.error
                )
            }
            is NetworkResponse.NetworkError -> {
                ApiResult.Error(
                    errorMessage = ERROR_NETWORK_MESSAGE,
                    code = null,
                    throwable = response.error
                )
            }
            is NetworkResponse.UnknownError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.code.toString(),
                    throwable = response.error
                )
            }
        }
    }

    // Show watchlist
    suspend fun getWatchlist(
        watchlistId: Long,
        userId: String,
        page: Int
    ): ApiResult<PlaylistVideoDto> {
        // Fetches one page of a watchlist's videos. The result is the same PlaylistVideoDto type
        // that getFavouriteVideos returns, so callers can handle both lists alike.
        return when (val response = endeavorApi.getWatchlist(watchlistId, userId, page)) {
            is NetworkResponse.Success -> ApiResult.Success(response.body)
            is NetworkResponse.ServerError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.body?.code,
                    throwable = response.error
                )
            }
            is NetworkResponse.NetworkError -> {
                ApiResult.Error(
                    errorMessage = ERROR_NETWORK_MESSAGE,
                    code = null,
                    throwable = response.error
                )
            }
            is NetworkResponse.UnknownError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.code.toString(),
                    throwable = response.error
                )
            }
        }
    }

    /**
     * Both ids are strings here, while getWatchlist and deleteWatchlist take a Long watchlist id.
     * A caller holding a Long must convert it before calling this method.
     */
    suspend fun removeVideoFromWatchlist(
        watchlistId: String,
        videoId: String
    ): ApiResult<Unit> {
        return when (val response =
            endeavorApi.removeVideoFromWatchlist(watchlistId, videoId)) {
            is NetworkResponse.Success -> ApiResult.Success(response.body)
            is NetworkResponse.ServerError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.body?.code,
                    throwable = response.error
                )
            }
            is NetworkResponse.NetworkError -> {
                ApiResult.Error(
                    errorMessage = ERROR_NETWORK_MESSAGE,
                    code = null,
                    throwable = response.error
                )
            }
            is NetworkResponse.UnknownError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.code.toString(),
                    throwable = response.error
                )
            }
        }
    }

    // Download video
    suspend fun startDownload(
        videoId: String,
        videoTitle: String,
        headers: Map<String, String>,
        videoUrl: String
    ): ApiResult<Unit> {
        // Everything below sits inside one try: the token, the service start and the wait for
        // preparation. Any exception therefore comes back as an ApiResult.Error and does not reach
        // the caller.
        return try {
            // The provider gets the current session token before any other work, so it holds the
            // token that is valid at this moment.
            downloadProvider.setApiToken(sessionStore.accessToken)
            // The provider's own context builds the service intents, so callers don't need to
            // supply a Context.
            val context = downloadProvider.context
            // Make sure the download service is running before queueing the download
            try {
                // Android can refuse to start a service from the background and throws
                // IllegalStateException when it does.
                context.startService(
                    Intent(context, downloadProvider.serviceClass)
                        .setAction("com.google.android.exoplayer.downloadService.action.INIT")
                )
            } catch (e: IllegalStateException) {
                // In that case the same INIT intent is sent again as a foreground service start,
                // with a foreground extra set to true. ExoPlayer's Util.startForegroundService
                // picks the platform call that matches the device's SDK level.
                Util.startForegroundService(
                    context,
                    Intent(context, downloadProvider.serviceClass)
                        .setAction("com.google.android.exoplayer.downloadService.action.INIT")
                        .putExtra("foreground", true)
                )
            }
            // Prepares the download from a Locale built with the three-letter code "eng", plus the
            // given title, URL and request headers. The result is an Rx source that is awaited
            // below.
            val preparation = downloadProvider.prepareDownload(
                videoId,
                Locale("eng"),
                videoTitle,
                videoUrl,
                headers
            )
            // callbackFlow turns the Rx source into a suspending wait. A value is sent and the
            // flow closed; an error closes the flow with that error. first() then either returns
            // the value or rethrows the error into the catch blocks below. Once first() has its
            // value it cancels the flow, which runs awaitClose and disposes the subscription.
            callbackFlow {
                val disposable = preparation.subscribe({ trySend(it); close() }, { close(it) })
                awaitClose { disposable.dispose() }
            }.first()
            // The prepared value is discarded. Success only means that preparation finished
            // without an error.
            ApiResult.Success(Unit)
        } catch (dse: DiceShieldError) {
            // DiceShieldError is caught before the general Exception, so its errorCode becomes the
            // error text instead of a generic message.
            ApiResult.Error(
                errorMessage = dse.errorCode,
                code = null,
                throwable = dse
            )
        } catch (e: Exception) {
            // For any other exception the message is used as it is. When the exception has no
            // message, calling toString on the null gives the text "null".
            ApiResult.Error(
                errorMessage = e.message.toString(),
                code = null,
                throwable = e
            )
        }
    }

    /**
     * This method is not suspend. It sets the token and logs at once, but the deletion only
     * happens when the returned Flow is collected. Each collection subscribes again and repeats
     * the whole chain.
     */
    fun removeDownload(videoId: String): Flow<Any> {
        downloadProvider.setApiToken(sessionStore.accessToken)
        Log.d("DownloadProviderImpl", "Remove download initiated.")
        // One request id is made per call and reused by every collection of the returned flow, so
        // repeated collections pass the same id to deleteDownload.
        val requestId = UUID.randomUUID().toString()
        // Single.just("") only starts the chain, and its value is ignored.
        // subscribeOn(Schedulers.io()) puts the subscription, and so the deleteDownload call, on
        // an I/O thread. observeOn then moves the rest to the main thread, so removeDownloadRecord
        // runs on the main thread and only after deleteDownload succeeds. An error from
        // deleteDownload skips the record removal.
        val removal = Single.just("")
            .flatMap { downloadProvider.deleteDownload(videoId, requestId) }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { downloadProvider.removeDownloadRecord(videoId) }
            .subscribeOn(Schedulers.io())
        // The flow emits the record removal's result once and completes, or fails with the Rx
        // error. Cancelling the collector disposes the Rx chain through awaitClose.
        return callbackFlow<Any> {
            val disposable = removal.subscribe({ trySend(it); close() }, { close(it) })
            awaitClose { disposable.dispose() }
        }.onCompletion { }
    }

    // Create a new watchList
    suspend fun createWatchlist(name: String, description: String): ApiResult<CreateWatchlistResponse> {
        // The name and description go into a CreateWatchlistRequest body. On success the server's
        // CreateWatchlistResponse is returned unchanged.
        return when (val response =
            endeavorApi.createWatchList(CreateWatchlistRequest(name, description))) {
            is NetworkResponse.Success -> ApiResult.Success(response.body)
            is NetworkResponse.ServerError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.body?.code,
                    throwable = response.error
                )
            }
            is NetworkResponse.NetworkError -> {
                ApiResult.Error(
                    errorMessage = ERROR_NETWORK_MESSAGE,
                    code = null,
                    throwable = response.error
                )
            }
            is NetworkResponse.UnknownError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.code.toString(),
                    throwable = response.error
                )
            }
        }
    }

    // Register User
    suspend fun register(registrationRequest: RegistrationRequest): ApiResult<AuthTokenResponse> {
        // The request is sent exactly as the caller built it. On success the AuthTokenResponse is
        // returned without being written to sessionStore, so saving the tokens happens outside
        // this method.
        return when (val response = endeavorApi.register(registrationRequest)) {
            is NetworkResponse.Success -> ApiResult.Success(response.body)
            is NetworkResponse.ServerError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.body?.code,
                    throwable = response.error
                )
            }
            is NetworkResponse.NetworkError -> {
                ApiResult.Error(
                    errorMessage = ERROR_NETWORK_MESSAGE,
                    code = null,
                    throwable = response.error
                )
            }
            is NetworkResponse.UnknownError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.code.toString(),
                    throwable = response.error
                )
            }
        }
    }

    // Login user into the app
    suspend fun login(email: String, password: String): ApiResult<AuthTokenResponse> {
        // The email goes in the request's id field and the password in its secret field. As with
        // register, the returned tokens are not written to sessionStore here.
        return when (val response = endeavorApi.login(
            LoginRequest(
                id = email,
                secret = password
            )
        )) {
            is NetworkResponse.Success -> ApiResult.Success(response.body)
            is NetworkResponse.ServerError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.body?.code,
                    throwable = response.error
                )
            }
            is NetworkResponse.NetworkError -> {
                ApiResult.Error(
                    errorMessage = ERROR_NETWORK_MESSAGE,
                    code = null,
                    throwable = response.error
                )
            }
            is NetworkResponse.UnknownError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.code.toString(),
                    throwable = response.error
                )
            }
        }
    }

    /**
     * This method takes no parameters. Which user's preferences come back is decided outside it.
     */
    suspend fun getUserPreferences(): ApiResult<UserPreferencesResponse> {
        return when (val response = endeavorApi.getUserPreferences()) {
            is NetworkResponse.Success -> ApiResult.Success(response.body)
            is NetworkResponse.ServerError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.body?.code,
                    throwable = response.error
                )
            }
            is NetworkResponse.NetworkError -> {
                ApiResult.Error(
                    errorMessage = ERROR_NETWORK_MESSAGE,
                    code = null,
                    throwable = response.error
                )
            }
            is NetworkResponse.UnknownError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.code.toString(),
                    throwable = response.error
                )
            }
        }
    }

    /**
     * Sends no credentials. Like login, it returns an AuthTokenResponse that this repository does
     * not store.
     */
    suspend fun loginAsGuest(): ApiResult<AuthTokenResponse> {
        return when (val response = endeavorApi.guestLogin()) {
            is NetworkResponse.Success -> ApiResult.Success(response.body)
            is NetworkResponse.ServerError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.body?.code,
                    throwable = response.error
                )
            }
            is NetworkResponse.NetworkError -> {
                ApiResult.Error(
                    errorMessage = ERROR_NETWORK_MESSAGE,
                    code = null,
                    throwable = response.error
                )
            }
            is NetworkResponse.UnknownError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.code.toString(),
                    throwable = response.error
                )
            }
        }
    }

    // UpdateUserPreferences
    suspend fun updateUserPreference(updateUserPreference: UpdateUserPreferenceRequest): ApiResult<UserPreferencesResponse> {
        // Returns the preferences the server sends back after the update, in the same
        // UserPreferencesResponse type that getUserPreferences returns.
        return when (val response = endeavorApi.updateUserPreference(updateUserPreference)) {
            is NetworkResponse.Success -> {
                ApiResult.Success(response.body)
            }
            is NetworkResponse.ServerError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.body?.code,
                    throwable = response.error
                )
            }
            is NetworkResponse.NetworkError -> {
                ApiResult.Error(
                    errorMessage = ERROR_NETWORK_MESSAGE,
                    code = null,
                    throwable = response.error
                )
            }
            is NetworkResponse.UnknownError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.code.toString(),
                    throwable = response.error
                )
            }
        }
    }

    /**
     * The refresh token is wrapped in a RefreshTokenRequest and sent to renewAuth. sessionStore is
     * not updated here, so the download methods keep reading the old token until the caller saves
     * the new one.
     */
    suspend fun refreshAuth(refreshToken: String): ApiResult<AuthTokenResponse> {
        return when (val response = endeavorApi.renewAuth(
            RefreshTokenRequest(
                refreshToken = refreshToken
            )
        )) {
            is NetworkResponse.Success -> ApiResult.Success(response.body)
            is NetworkResponse.ServerError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.body?.code,
                    throwable = response.error
                )
            }
            is NetworkResponse.NetworkError -> {
                ApiResult.Error(
                    errorMessage = ERROR_NETWORK_MESSAGE,
                    code = null,
                    throwable = response.error
                )
            }
            is NetworkResponse.UnknownError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.code.toString(),
                    throwable = response.error
                )
            }
        }
    }

    /**
     * The email goes in the request's id field, the same field login uses for it. Success carries
     * no data.
     */
    suspend fun sendPasswordResetLink(email: String): ApiResult<Unit> {
        return when (val response =
            endeavorApi.sendPasswordResetLink(SendResetPasswordLinkRequest(id = email))) {
            is NetworkResponse.Success -> {
                ApiResult.Success(response.body)
            }
            is NetworkResponse.ServerError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.body?.code,
                    throwable = response.error
                )
            }
            is NetworkResponse.NetworkError -> {
                ApiResult.Error(
                    errorMessage = ERROR_NETWORK_MESSAGE,
                    code = null,
                    throwable = response.error
                )
            }
            is NetworkResponse.UnknownError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.code.toString(),
                    throwable = response.error
                )
            }
        }
    }

    /**
     * Only the new password is sent, as secret. The result is typed Any because the response body
     * is passed through as it is.
     */
    suspend fun updatePassword(newPassword: String): ApiResult<Any> {
        return when (val response = endeavorApi.updatePassword(
            UpdatePasswordRequest(
                secret = newPassword
            )
        )) {
            is NetworkResponse.Success -> {
                ApiResult.Success(response.body)
            }
            is NetworkResponse.ServerError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.body?.code,
                    throwable = response.error
                )
            }
            is NetworkResponse.NetworkError -> {
                ApiResult.Error(
                    errorMessage = ERROR_NETWORK_MESSAGE,
                    code = null,
                    throwable = response.error
                )
            }
            is NetworkResponse.UnknownError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.code.toString(),
                    throwable = response.error
                )
            }
        }
    }

    /**
     * The playlist is identified by both playlistId and ownerId, which go straight to the API.
     * Success carries no data.
     */
    suspend fun saveSharedPlaylist(playlistId: Long, ownerId: String): ApiResult<Unit> {
        return when (
            val response = endeavorApi.saveSharedPlaylist(playlistId, ownerId)
        ) {
            is NetworkResponse.Success -> {
                ApiResult.Success(response.body)
            }
            is NetworkResponse.ServerError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.body?.code,
                    throwable = response.error
                )
            }
            is NetworkResponse.NetworkError -> {
                ApiResult.Error(
                    errorMessage = ERROR_NETWORK_MESSAGE,
                    code = null,
                    throwable = response.error
                )
            }
            is NetworkResponse.UnknownError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.code.toString(),
                    throwable = response.error
                )
            }
        }
    }

    // Add video to a watchlist
    suspend fun addVideoToWatchlist(videoId: Int, watchlistId: String): ApiResult<Unit> {
        // The one video id is wrapped in a one-element list because the request body holds a list
        // of ids. The response is mapped the same way as in the other calls.
        return when (val addVideoResponse =
            endeavorApi.addVideoToWatchlist(watchlistId, AddVideosToPlaylistRequest(listOf(videoId)))) {
            is NetworkResponse.Success -> {
                ApiResult.Success(addVideoResponse.body)
            }
            is NetworkResponse.ServerError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = addVideoResponse.body?.code,
                    throwable = addVideoResponse.error
                )
            }
            is NetworkResponse.NetworkError -> {
                ApiResult.Error(
                    errorMessage = ERROR_NETWORK_MESSAGE,
                    code = null,
                    throwable = addVideoResponse.error
                )
            }
            is NetworkResponse.UnknownError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = addVideoResponse.code.toString(),
                    throwable = addVideoResponse.error
                )
            }
        }
    }

    // Get Single Video Info
    suspend fun getVideoDetail(videoId: Int): ApiResult<VideoInfoWrapper> {
        // Look up a locally downloaded copy first so it can serve as an offline fallback
        val savedVideoResponse: ApiResult<DownloadedVideo?> = try {
            // fromCallable defers the lookup until subscription, and
            // subscribeOn(AndroidSchedulers.mainThread()) runs it on the main thread. The calling
            // coroutine suspends meanwhile and is not blocked.
            val videoLookup = Single.fromCallable { downloadProvider.findDownloadedVideo(videoId.toString()) }
                .subscribeOn(AndroidSchedulers.mainThread())
            // This is the same bridge as in startDownload: first() returns the looked-up value,
            // and an Rx error is rethrown into the catch blocks below.
            val savedVideo = callbackFlow {
                val disposable = videoLookup.subscribe({ trySend(it); close() }, { close(it) })
                awaitClose { disposable.dispose() }
            }.onCompletion { }.first()
            // A failed lookup, whether a DiceShieldError or any other exception, is kept as an
            // Error instead of being thrown. A failing local store therefore never stops the
            // online fetch below.
            ApiResult.Success(savedVideo)
        } catch (dse: DiceShieldError) {
            ApiResult.Error(
                errorMessage = dse.errorCode,
                code = null,
                throwable = dse
            )
        } catch (e: Exception) {
            ApiResult.Error(
                errorMessage = e.message.toString(),
                code = null,
                throwable = e
            )
        }

        // vid is the local copy mapped to the video model. It is null when the lookup failed or
        // found nothing. vid is used twice below: as the offline fallback and as the source of
        // downloadState.
        val vid = when (savedVideoResponse) {
            is Success -> {
                (savedVideoResponse.data as DownloadedVideo?)?.let {
                    it.mapToVideo()
                }
            }
            else ->
                null
        }

        // The network request always runs, even when a local copy exists, so the server's detail
        // is used whenever the server is reachable.
        val onlineVideoResponse = endeavorApi.getVideoDetailById(videoId)

        val videoDetailResponse = when (onlineVideoResponse) {
            is NetworkResponse.Success -> {
                ApiResult.Success(onlineVideoResponse.body)
            }
            is NetworkResponse.ServerError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = onlineVideoResponse.body?.code,
                    throwable = onlineVideoResponse.error
                )
            }
            is NetworkResponse.NetworkError -> {
                ApiResult.Error(
                    errorMessage = ERROR_NETWORK_MESSAGE,
                    code = null,
                    throwable = onlineVideoResponse.error
                )
            }
            is NetworkResponse.UnknownError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = onlineVideoResponse.code.toString(),
                    throwable = onlineVideoResponse.error
                )
            }
        }

        // Example: offline with a downloaded copy, the request fails with an UnknownHostException,
        // vid is non-null, and the caller gets Success wrapping the local video. Offline without a
        // copy, or on any other failure, the caller gets an Error.
        return when (videoDetailResponse) {
            is Error -> {
                // Only UnknownHostException, thrown when the server's host name can't be resolved,
                // triggers the fallback. Other failures such as timeouts or server errors return
                // an Error even when a local copy exists.
                if (videoDetailResponse.throwable is java.net.UnknownHostException) {
                    if (vid != null) {
                        // The fallback wrapper is built only from the downloaded copy, passed as
                        // the video parameter.
                        ApiResult.Success(data = VideoInfoWrapper(video = vid))
                    } else {
                        // The rebuilt Error keeps the message and throwable but sets code to null,
                        // so a code set by the mapping above does not reach the caller. The branch
                        // below does the same.
                        ApiResult.Error(errorMessage = videoDetailResponse.message,
                            code = null,
                            throwable = videoDetailResponse.throwable)
                    }
                } else {
                    ApiResult.Error(errorMessage = videoDetailResponse.message,
                        code = null,
                        throwable = videoDetailResponse.throwable)
                }
            }
            is Success -> {
                // On success the server's detail is kept and only its downloadState is
                // overwritten. It comes from the local copy when there is one and is
                // NOT_DOWNLOADED otherwise, so the server's own value for that field is never
                // returned.
                val videoDetail = videoDetailResponse.data as VideoDetailDto
                ApiResult.Success(data =
                    VideoInfoWrapper(
                        videoDetail.copy(
                            downloadState = vid?.downloadState ?: VideoDownloadState.NOT_DOWNLOADED
                        )))
            }
        }
    }

    /**
     * Returns the same PlaybackUrlDto type as getLiveEventUrl, so on-demand and live playback
     * share one result shape.
     */
    suspend fun getVideoPlaybackUrl(videoId: Int): ApiResult<PlaybackUrlDto> {
        return when (val response = endeavorApi.getVideoPlaybackUrl(videoId)) {
            is NetworkResponse.Success -> ApiResult.Success(response.body)
            is NetworkResponse.ServerError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.body?.code,
                    throwable = response.error
                )
            }
            is NetworkResponse.NetworkError -> {
                ApiResult.Error(
                    errorMessage = ERROR_NETWORK_MESSAGE,
                    code = null,
                    throwable = response.error
                )
            }
            is NetworkResponse.UnknownError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.code.toString(),
                    throwable = response.error
                )
            }
        }
    }

    // Get watch history
    suspend fun getWatchHistory(
        userId: String,
        page: Int
    ): ApiResult<WatchHistoryDto> {
        // userId and page pass straight through. Each call returns one page of history, so callers
        // ask for further pages themselves.
        return when (
            val response = endeavorApi.getWatchHistory(
                userId,
                page
            )
        ) {
            is NetworkResponse.Success -> ApiResult.Success(response.body)
            is NetworkResponse.ServerError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.body?.code,
                    throwable = response.error
                )
            }
            is NetworkResponse.NetworkError -> {
                ApiResult.Error(
                    errorMessage = ERROR_NETWORK_MESSAGE,
                    code = null,
                    throwable = response.error
                )
            }
            is NetworkResponse.UnknownError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.code.toString(),
                    throwable = response.error
                )
            }
        }
    }

    // Add video to favourite
    suspend fun addVideoToFavourites(videoId: Int): ApiResult<Unit> {
        // No user id is passed here, unlike the watchlist calls that take one. Success carries no
        // data.
        return when (val response = endeavorApi.addVideoToFavourites(videoId = videoId)) {
            is NetworkResponse.Success -> ApiResult.Success(response.body)
            is NetworkResponse.ServerError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.body?.code,
                    throwable = response.error
                )
            }
            is NetworkResponse.NetworkError -> {
                ApiResult.Error(
                    errorMessage = ERROR_NETWORK_MESSAGE,
                    code = null,
                    throwable = response.error
                )
            }
            is NetworkResponse.UnknownError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.code.toString(),
                    throwable = response.error
                )
            }
        }
    }

    suspend fun removeVideoFromFavourites(videoId: Int): ApiResult<Unit> {
        // This is the reverse of addVideoToFavourites and uses the same error mapping. Success
        // carries no data.
        return when (val response = endeavorApi.removeVideoFromFavourites(videoId = videoId)) {
            is NetworkResponse.Success -> ApiResult.Success(response.body)
            is NetworkResponse.ServerError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.body?.code,
                    throwable = response.error
                )
            }
            is NetworkResponse.NetworkError -> {
                ApiResult.Error(
                    errorMessage = ERROR_NETWORK_MESSAGE,
                    code = null,
                    throwable = response.error
                )
            }
            is NetworkResponse.UnknownError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.code.toString(),
                    throwable = response.error
                )
            }
        }
    }

    suspend fun sendPlaybackHeartbeat(playbackHeartbeatRequest: PlaybackHeartbeatRequest): ApiResult<PlaybackHeatBeatDto> {
        // Heartbeats go through playbackHeartBeatApi, not endeavorApi, to the URL read from
        // ServerSettings.heartbeatUrl on each call. Changing that setting redirects later
        // heartbeats without rebuilding this repository.
        return when (val response =
            playbackHeartBeatApi.heartBeat(ServerSettings.heartbeatUrl, playbackHeartbeatRequest)) {
            is NetworkResponse.Success ->	ApiResult.Success(response.body)
            is NetworkResponse.ServerError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.body?.code,
                    throwable = response.error
                )
            }
            is NetworkResponse.NetworkError -> {
                ApiResult.Error(
                    errorMessage = ERROR_NETWORK_MESSAGE,
                    code = null,
                    throwable = response.error
                )
            }
            is NetworkResponse.UnknownError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.code.toString(),
                    throwable = response.error
                )
            }
        }
    }

    suspend fun sendLiveHeartBeat(liveHeartBeatRequest: LiveHeartBeatRequest): ApiResult<PlaybackHeatBeatDto> {
        // Uses the same endpoint, API method and result type as sendPlaybackHeartbeat, but sends a
        // LiveHeartBeatRequest body.
        return when (val response =
            playbackHeartBeatApi.heartBeat(ServerSettings.heartbeatUrl, liveHeartBeatRequest)) {
            is NetworkResponse.Success -> ApiResult.Success(response.body)
            is NetworkResponse.ServerError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.body?.code,
                    throwable = response.error
                )
            }
            is NetworkResponse.NetworkError -> {
                ApiResult.Error(
                    errorMessage = ERROR_NETWORK_MESSAGE,
                    code = null,
                    throwable = response.error
                )
            }
            is NetworkResponse.UnknownError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.code.toString(),
                    throwable = response.error
                )
            }
        }
    }

    suspend fun getPlaylistVideos(
        playlistId: String,
        locale: String
    ): ApiResult<PlaylistVideosByIdDto> {
        // The playlist id and locale go to the API with a fixed 5 between them, the same on every
        // call.
        return when (val playlistVideoResponse = endeavorApi.getPlaylistVideosById(playlistId, 5, locale)) {
            is NetworkResponse.Success -> {
                ApiResult.Success(playlistVideoResponse.body)
            }
            is NetworkResponse.ServerError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = playlistVideoResponse.body?.code,
                    throwable = playlistVideoResponse.error
                )
            }
            is NetworkResponse.NetworkError -> {
                ApiResult.Error(
                    errorMessage = ERROR_NETWORK_MESSAGE,
                    code = null,
                    throwable = playlistVideoResponse.error
                )
            }
            is NetworkResponse.UnknownError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = playlistVideoResponse.code.toString(),
                    throwable = playlistVideoResponse.error
                )
            }
        }
    }

    /**
     * getLiveEvents and getUpcomingEvents return the same EventsDto type and differ only in the
     * endpoint they call.
     */
    suspend fun getLiveEvents(): ApiResult<EventsDto> {
        return when (val response = endeavorApi.getLiveEvents()) {
            is NetworkResponse.Success -> ApiResult.Success(response.body)
            is NetworkResponse.ServerError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.body?.code,
                    throwable = response.error
                )
            }
            is NetworkResponse.NetworkError -> {
                ApiResult.Error(
                    errorMessage = ERROR_NETWORK_MESSAGE,
                    code = null,
                    throwable = response.error
                )
            }
            is NetworkResponse.UnknownError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.code.toString(),
                    throwable = response.error
                )
            }
        }
    }

    suspend fun getUpcomingEvents(): ApiResult<EventsDto> {
        return when (val response = endeavorApi.getUpcomingEvents()) {
            is NetworkResponse.Success -> ApiResult.Success(response.body)
            is NetworkResponse.ServerError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.body?.code,
                    throwable = response.error
                )
            }
            is NetworkResponse.NetworkError -> {
                ApiResult.Error(
                    errorMessage = ERROR_NETWORK_MESSAGE,
                    code = null,
                    throwable = response.error
                )
            }
            is NetworkResponse.UnknownError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.code.toString(),
                    throwable = response.error
                )
            }
        }
    }

    /**
     * An event's detail comes back as VideoDetailDto, the same type as a video's. Unlike
     * getVideoDetail, there is no local fallback and no downloadState merge.
     */
    suspend fun getEventDetail(eventId: Int): ApiResult<VideoDetailDto> {
        return when (val eventDetailResponse = endeavorApi.getEventDetail(eventId)) {
            is NetworkResponse.Success -> {
                ApiResult.Success(eventDetailResponse.body)
            }
            is NetworkResponse.ServerError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = eventDetailResponse.body?.code,
                    throwable = eventDetailResponse.error
                )
            }
            is NetworkResponse.NetworkError -> {
                ApiResult.Error(
                    errorMessage = ERROR_NETWORK_MESSAGE,
                    code = null,
                    throwable = eventDetailResponse.error
                )
            }
            is NetworkResponse.UnknownError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = eventDetailResponse.code.toString(),
                    throwable = eventDetailResponse.error
                )
            }
        }
    }

    /**
     * Takes no arguments and returns the server's profile unchanged.
     */
    suspend fun getUserProfile(): ApiResult<UserProfileDto> {
        return when (val response = endeavorApi.getUserProfile()) {
            is NetworkResponse.Success -> ApiResult.Success(response.body)
            is NetworkResponse.ServerError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.body?.code,
                    throwable = response.error
                )
            }
            is NetworkResponse.NetworkError -> {
                ApiResult.Error(
                    errorMessage = ERROR_NETWORK_MESSAGE,
                    code = null,
                    throwable = response.error
                )
            }
            is NetworkResponse.UnknownError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.code.toString(),
                    throwable = response.error
                )
            }
        }
    }

    suspend fun getFavouriteVideos(): ApiResult<PlaylistVideoDto> {
        // Both string arguments are fixed at "1" on every call. Callers have no parameter to
        // choose another slice of favourites.
        return when (val response = endeavorApi.getFavouriteVideos("1", "1")) {
            is NetworkResponse.Success -> ApiResult.Success(response.body)
            is NetworkResponse.ServerError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.body?.code,
                    throwable = response.error
                )
            }
            is NetworkResponse.NetworkError -> {
                ApiResult.Error(
                    errorMessage = ERROR_NETWORK_MESSAGE,
                    code = null,
                    throwable = response.error
                )
            }
            is NetworkResponse.UnknownError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.code.toString(),
                    throwable = response.error
                )
            }
        }
    }

    suspend fun getSectionDetails(
        endpoint: String,
        locale: String,
        pageNumber: String
    ): ApiResult<PlaylistSectionDetailDto> {
        // endpoint, locale and pageNumber pass through as given, with a fixed "10" between locale
        // and pageNumber on every call. pageNumber is a string, so callers format the number
        // themselves.
        return when (val response = endeavorApi.getSectionDetails(
                endpoint,
                locale,
                "10",
                pageNumber
            )
        ) {
            is NetworkResponse.Success -> {
            	ApiResult.Success(response.body)
            }
            is NetworkResponse.ServerError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.body?.code,
                    throwable = response.error
                )
            }
            is NetworkResponse.NetworkError -> {
                ApiResult.Error(
                    errorMessage = ERROR_NETWORK_MESSAGE,
                    code = null,
                    throwable = response.error
                )
            }
            is NetworkResponse.UnknownError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.code.toString(),
                    throwable = response.error
                )
            }
        }
    }

    suspend fun getDownloadedVideos(): ApiResult<List<DownloadedVideo>> {
        // Sets the token like the other download methods, though this method only reads the stored
        // records.
        downloadProvider.setApiToken(sessionStore.accessToken)
        // Single.just takes a ready value, so getAllDownloads() runs right here on the calling
        // thread when the Single is built. subscribeOn(mainThread) only moves the delivery of that
        // value.
        val storedVideos = Single.just(downloadProvider.downloadDao.getAllDownloads())
            .subscribeOn(AndroidSchedulers.mainThread())
        // This is the same callbackFlow bridge. firstOrNull returns null if the flow ends without
        // a value.
        val videos = callbackFlow {
            val disposable = storedVideos.subscribe({ trySend(it); close() }, { close(it) })
            awaitClose { disposable.dispose() }
        }.firstOrNull()
        // This method always returns Success. A null result becomes an empty list, and toList
        // copies the stored records into a List, so an empty store gives Success(emptyList()).
        return ApiResult.Success(videos?.let { it.toList() } ?: emptyList())
    }

    suspend fun getLiveEventUrl(eventId: Int): ApiResult<PlaybackUrlDto> {
        // Uses the same mapping as getVideoPlaybackUrl and returns the live event's URL in
        // PlaybackUrlDto.
        return when (val liveEventUrlResponse = endeavorApi.getLiveEventUrl(eventId)) {
            is NetworkResponse.Success -> {
                ApiResult.Success(liveEventUrlResponse.body)
            }
            is NetworkResponse.ServerError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = liveEventUrlResponse.body?.code,
                    throwable = liveEventUrlResponse.error
                )
            }
            is NetworkResponse.NetworkError -> {
                ApiResult.Error(
                    errorMessage = ERROR_NETWORK_MESSAGE,
                    code = null,
                    throwable = liveEventUrlResponse.error
                )
            }
            is NetworkResponse.UnknownError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = liveEventUrlResponse.code.toString(),
                    throwable = liveEventUrlResponse.error
                )
            }
        }
    }

    suspend fun getVideoStreamUrl(videoId: String): ApiResult<PlaybackStreamUrlDto> {
        // Takes the video id as a string and returns PlaybackStreamUrlDto, which is a different
        // type from the PlaybackUrlDto that getVideoPlaybackUrl returns.
        return when (val response = endeavorApi.getVideoStreamUrl(videoId)) {
            is NetworkResponse.Success -> {
                ApiResult.Success(response.body)
            }
            is NetworkResponse.ServerError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.body?.code,
                    throwable = response.error
                )
            }
            is NetworkResponse.NetworkError -> {
                ApiResult.Error(
                    errorMessage = ERROR_NETWORK_MESSAGE,
                    code = null,
                    throwable = response.error
                )
            }
            is NetworkResponse.UnknownError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.code.toString(),
                    throwable = response.error
                )
            }
        }
    }

    suspend fun getSectionByName(sectionName: String): ApiResult<VideoSectionDto> {
        // The section is requested with 5 results per page and 10 buckets per page on every call;
        // only the name varies.
        return when (val response = endeavorApi.getSectionByName(
            sectionName = sectionName,
            resultsPerPage = "5", bucketsPerPage = "10"
        )) {
            is NetworkResponse.Success -> ApiResult.Success(response.body)
            is NetworkResponse.ServerError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.body?.code,
                    throwable = response.error
                )
            }
            is NetworkResponse.NetworkError -> {
                ApiResult.Error(
                    errorMessage = ERROR_NETWORK_MESSAGE,
                    code = null,
                    throwable = response.error
                )
            }
            is NetworkResponse.UnknownError -> {
                ApiResult.Error(
                    errorMessage = ERROR_MESSAGE,
                    code = response.code.toString(),
                    throwable = response.error
                )
            }
        }
    }

    companion object {
        /**
         * These are the two messages every NetworkResponse mapping uses. ERROR_NETWORK_MESSAGE
         * appears only for NetworkError, so callers can tell a connection failure from the others
         * by the message text.
         */
        const val ERROR_MESSAGE = "Something went wrong. Please try again"
        const val ERROR_NETWORK_MESSAGE =
            "Couldn't connect to server. Please check your network connection and try again"
    }
}
