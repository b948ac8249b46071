/*
 * Declares the backend calls the app makes as Retrofit suspend functions, one per endpoint,
 * covering login and tokens, profile and preferences, content sections, video and event details,
 * playback URLs, licences and purchases, favourites, watchlists and watch history. Each call
 * returns a NetworkResponse whose success type is the decoded body and whose error type is
 * EndeavorErrorResponse, so callers branch on the result's cases. Lists are paged by an rpp size
 * plus either a lastSeen cursor or, for favourites, a page number. Every fixed path starts with a
 * slash, so Retrofit resolves it from the host root of the base URL.
 */
package com.zenvevio.endeavor.network

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import com.haroldadmin.cnradapter.NetworkResponse
import com.zenvevio.data.LicenceObj
import com.zenvevio.data.Licences
import com.zenvevio.data.PurchaseReceipt
import com.zenvevio.data.VideoSectionDto
import com.zenvevio.data.WatchList
import com.zenvevio.endeavor.data.request.AddVideosToPlaylistRequest
import com.zenvevio.endeavor.data.request.CreateWatchlistRequest
import com.zenvevio.endeavor.data.request.LoginRequest
import com.zenvevio.endeavor.data.request.RefreshTokenRequest
import com.zenvevio.endeavor.data.request.RegistrationRequest
import com.zenvevio.endeavor.data.request.SendResetPasswordLinkRequest
import com.zenvevio.endeavor.data.request.UpdatePasswordRequest
import com.zenvevio.endeavor.data.request.UpdateUserPreferenceRequest
import com.zenvevio.endeavor.data.response.AuthTokenResponse
import com.zenvevio.endeavor.data.response.CreateWatchlistResponse
import com.zenvevio.endeavor.data.response.EndeavorErrorResponse
import com.zenvevio.endeavor.data.response.EventsDto
import com.zenvevio.endeavor.data.response.PlaybackStreamUrlDto
import com.zenvevio.endeavor.data.response.PlaybackUrlDto
import com.zenvevio.endeavor.data.response.PlaylistSectionDetailDto
import com.zenvevio.endeavor.data.response.PlaylistVideoDto
import com.zenvevio.endeavor.data.response.PlaylistVideosByIdDto
import com.zenvevio.endeavor.data.response.PurchaseReceiptResponse
import com.zenvevio.endeavor.data.response.UserPreferencesResponse
import com.zenvevio.endeavor.data.response.UserProfileDto
import com.zenvevio.endeavor.data.response.VideoDetailDto
import com.zenvevio.endeavor.data.response.WatchHistoryDto
import com.zenvevio.endeavor.data.response.WatchlistWrapperDto

interface EndeavorApi {

    @GET("/api/v2/user/profile")
    suspend fun getUserProfile(): NetworkResponse<UserProfileDto, EndeavorErrorResponse>

    @GET("/api/v2/user/preferences")
    suspend fun getUserPreferences(): NetworkResponse<UserPreferencesResponse, EndeavorErrorResponse>

    @PUT("/api/v2/user/profile")
    suspend fun updateProfile(
        @Body params: UserProfileDto
    ): NetworkResponse<UserProfileDto, EndeavorErrorResponse>

    @POST("/api/v2/login")
    suspend fun login(
        @Body params: LoginRequest
    ): NetworkResponse<AuthTokenResponse, EndeavorErrorResponse>

    @POST("/api/v2/login/guest/checkin")
    suspend fun guestLogin(): NetworkResponse<AuthTokenResponse, EndeavorErrorResponse>

    /**
     * Exchanges a refresh token for a new AuthTokenResponse, the same type that login, guestLogin
     * and register return.
     */
    @POST("/api/v2/token/refresh")
    suspend fun renewAuth(
        @Body params: RefreshTokenRequest
    ): NetworkResponse<AuthTokenResponse, EndeavorErrorResponse>

    @POST("/api/v2/user")
    suspend fun register(
        @Body params: RegistrationRequest
    ): NetworkResponse<AuthTokenResponse, EndeavorErrorResponse>

    /**
     * A Unit success type means no data is read from the body; only the outcome matters.
     */
    @POST("/api/v2/reset-password/create")
    suspend fun sendPasswordResetLink(
        @Body params: SendResetPasswordLinkRequest
    ): NetworkResponse<Unit, EndeavorErrorResponse>

    /**
     * Shares its path template with getSectionByName, so the level string alone chooses which
     * content is fetched; rpp and bpp are sent as strings.
     */
    @GET("/api/v4/content/{level}")
    suspend fun getWeeklySchedule(
        @Path("level") level: String,
        @Query("rpp") resultsPerPage: String,
        @Query("bpp") bucketsPerPage: String
    ): NetworkResponse<VideoSectionDto, EndeavorErrorResponse>

    @GET("/api/v4/content/{sectionName}")
    suspend fun getSectionByName(
        @Path("sectionName") sectionName: String,
        @Query("rpp") resultsPerPage: String,
        @Query("bpp") bucketsPerPage: String
    ): NetworkResponse<VideoSectionDto, EndeavorErrorResponse>

    /**
     * Fetches one bucket of a section, with exId naming the bucket and lastSeen marking where the
     * next page starts.
     */
    @GET("/api/v4/content/{sectionName}/bucket/{exId}")
    suspend fun getSectionDetails(
        @Path("sectionName") sectionName: String,
        @Path("exId") exId: String,
        @Query("rpp") resultsPerPage: String,
        @Query("lastSeen") lastSeen: String
    ): NetworkResponse<PlaylistSectionDetailDto, EndeavorErrorResponse>

    /**
     * Adding and removing a favourite use the same path with PUT and DELETE, and neither decodes a
     * body.
     */
    @PUT("/api/v2/favourite/vods/{videoId}")
    suspend fun addVideoToFavourites(
        @Path("videoId") videoId: Int
    ): NetworkResponse<Unit, EndeavorErrorResponse>

    @DELETE("/api/v2/favourite/vods/{videoId}")
    suspend fun removeVideoFromFavourites(
        @Path("videoId") videoId: Int
    ): NetworkResponse<Unit, EndeavorErrorResponse>

    @GET("/api/v4/vod/{vodId}")
    suspend fun getVideoDetailById(
        @Path("vodId") vodId: Int
    ): NetworkResponse<VideoDetailDto, EndeavorErrorResponse>

    /**
     * The parameter is named vodId but fills the eventId segment, because Retrofit binds by the
     * annotation value, not the Kotlin name.
     */
    @GET("/api/v4/event/{eventId}")
    suspend fun getEventDetail(
        @Path("eventId") vodId: Int
    ): NetworkResponse<VideoDetailDto, EndeavorErrorResponse>

    @GET("/api/v2/stream/vod/{videoId}")
    suspend fun getVideoPlaybackUrl(
        @Path("videoId") videoId: Int,
    ): NetworkResponse<PlaybackUrlDto, EndeavorErrorResponse>

    /**
     * As in getEventDetail, the Kotlin name videoId is bound to the eventId segment.
     */
    @GET("/api/v2/stream/event/{eventId}")
    suspend fun getLiveEventUrl(
        @Path("eventId") videoId: Int,
    ): NetworkResponse<PlaybackUrlDto, EndeavorErrorResponse>

    @GET("/api/v4/event/live")
    suspend fun getLiveEvents(): NetworkResponse<EventsDto, EndeavorErrorResponse>

    @GET("/api/v4/event/upcoming")
    suspend fun getUpcomingEvents(): NetworkResponse<EventsDto, EndeavorErrorResponse>

    /**
     * With no path on the GET, the url argument is the request target; a full URL replaces the
     * base URL entirely, so this can reach another host.
     */
    @GET
    suspend fun getVideoStreamUrl(
        @Url url: String
    ): NetworkResponse<PlaybackStreamUrlDto, EndeavorErrorResponse>


    @GET("/api/v2/user/licence")
    suspend fun getUserLicence(): NetworkResponse<List<Licences>, EndeavorErrorResponse>


    @GET("/api/v2/licence")
    suspend fun getSubscriptionOptions(): NetworkResponse<List<LicenceObj>, EndeavorErrorResponse>

    /**
     * Posts a Google Play purchase receipt and returns the server's PurchaseReceiptResponse for
     * it.
     */
    @POST("/api/v2/googlePlay/receipt")
    suspend fun validatePurchase(
        @Body params: PurchaseReceipt
    ): NetworkResponse<PurchaseReceiptResponse, EndeavorErrorResponse>

    /**
     * Paged by the page number p rather than a lastSeen cursor.
     */
    @GET("/api/v2/favourite/vods")
    suspend fun getFavouriteVideos(
        @Query("rpp") resultsPerPage: String,
        @Query("p") page: String,
    ): NetworkResponse<PlaylistVideoDto, EndeavorErrorResponse>

    /**
     * Decoded through WatchlistWrapperDto, whose adapter rejects an explicit null watchlists
     * value.
     */
    @GET("/api/v3/user/watchlist")
    suspend fun getAllWatchlist(
        @Query("rpp") rpp: Int,
        @Query("lastSeen") lastSeen: String,
    ): NetworkResponse<WatchlistWrapperDto, EndeavorErrorResponse>

    /**
     * Sends the whole WatchList object as the body; only the id comes from the path.
     */
    @PUT("/api/v3/user/watchlist/{watchlistId}")
    suspend fun editWatchListName(
        @Path("watchlistId") watchListId: Long,
        @Body watchList: WatchList
    ): NetworkResponse<Unit, EndeavorErrorResponse>

    /**
     * Here ownerId precedes watchlistId in the path, the reverse of getSharedPlaylist.
     */
    @DELETE("/api/v3/user/watchlist/{ownerId}/{watchlistId}")
    suspend fun deleteWatchList(
        @Path("ownerId") ownerId: String,
        @Path("watchlistId") watchListId: Long
    ): NetworkResponse<Unit, EndeavorErrorResponse>

    @GET("/api/v3/user/watchlist/{watchlistId}")
    suspend fun getWatchlist(
        @Path("watchlistId") watchListId: Long,
        @Query("lastSeen") lastSeen: String,
        @Query("rpp") rpp: Int
    ): NetworkResponse<PlaylistVideoDto, EndeavorErrorResponse>

    @GET("/api/v3/user/watchlist/{watchlistId}/{ownerId}")
    suspend fun getSharedPlaylist(
        @Path("watchlistId") watchListId: Long,
        @Path("ownerId") ownerId: String,
        @Query("lastSeen") lastSeen: String,
        @Query("rpp") rpp: Int
    ): NetworkResponse<PlaylistVideoDto, EndeavorErrorResponse>

    /**
     * Watchlist ids are strings here and in removeVideoFromWatchlist but Long in the other
     * watchlist calls; either way they become text in the URL.
     */
    @POST("/api/v3/user/watchlist/{watchlistId}/vods")
    suspend fun addVideoToWatchlist(
        @Path("watchlistId") watchlistId: String,
        @Body params: AddVideosToPlaylistRequest
    ): NetworkResponse<Unit, EndeavorErrorResponse>

    @DELETE("/api/v3/user/watchlist/{watchlist_exid}/vods/{vod_id}")
    suspend fun removeVideoFromWatchlist(
        @Path("watchlist_exid") watchlistId: String,
        @Path("vod_id") videoId: String,
    ): NetworkResponse<Unit, EndeavorErrorResponse>

    /**
     * The path has owner before watchlist while the parameters are listed the other way; binding
     * goes by annotation names, so argument order does not change the URL.
     */
    @POST("/api/v3/user/watchlist/{ownerId}/{watchlistId}/save")
    suspend fun saveSharedPlaylist(
        @Path("watchlistId") watchListId: Long,
        @Path("ownerId") ownerId: String
    ): NetworkResponse<Unit, EndeavorErrorResponse>

    @PUT("/api/v2/user/preferences")
    suspend fun updateUserPreference(
        @Body params: UpdateUserPreferenceRequest
    ): NetworkResponse<UserPreferencesResponse, EndeavorErrorResponse>

    @GET("/api/v4/playlist/{playlistId}")
    suspend fun getPlaylistVideosById(
        @Path("playlistId") playlistId: String,
        @Query("rpp") rpp: Int,
        @Query("lastSeen") lastSeen: String
    ): NetworkResponse<PlaylistVideosByIdDto, EndeavorErrorResponse>

    /**
     * The success type Any leaves the body unbound to a specific class.
     */
    @PUT("/api/v2/user/update-password")
    suspend fun updatePassword(
        @Body params: UpdatePasswordRequest
    ): NetworkResponse<Any, EndeavorErrorResponse>

    /**
     * Same endpoint as getPlaylistContinueWatching, decoded as WatchHistoryDto, with the query
     * parameters declared in the other order.
     */
    @GET("/api/v4/customer/history/vod")
    suspend fun getWatchHistory(
        @Query("lastSeen") lastSeen: String,
        @Query("rpp") rpp: Int
    ): NetworkResponse<WatchHistoryDto, EndeavorErrorResponse>

    /**
     * Returns a CreateWatchlistResponse, unlike the other watchlist writes, which all return Unit.
     */
    @POST("/api/v3/user/watchlist")
    suspend fun createWatchList(
        @Body params: CreateWatchlistRequest
    ): NetworkResponse<CreateWatchlistResponse, EndeavorErrorResponse>

    /**
     * Reads the same history endpoint as getWatchHistory but decodes it as PlaylistVideoDto.
     */
    @GET("/api/v4/customer/history/vod")
    suspend fun getPlaylistContinueWatching(
        @Query("rpp") rpp: Int,
        @Query("lastSeen") lastSeen: String
    ): NetworkResponse<PlaylistVideoDto, EndeavorErrorResponse>

}
