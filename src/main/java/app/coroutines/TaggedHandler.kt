package app.coroutines

import api.model.AllFiltersData
import api.model.VideoFiltersListQuery
import app.data.VideoSearcher
import app.endeavor.api.EndeavorRepository
import app.endeavor.api.updateUserProfile
import app.listeners.ApiServices
import app.mapper.SearchMapper
import app.mapper.SectionMapper
import app.mapper.WatchHistoryMapper
import app.network.remote.DefaultFetchCall
import app.network.remote.FetchEntryById
import app.network.remote.FetchEntryByKey
import app.network.remote.SearchEntriesCall
import app.network.remote.executeQuery
import app.network.remote.fetchSection
import app.network.remote.pageLoad
import app.profile.ProfileUpdateMapper
import app.result.ApiResult
import app.web.ResponseMapper
import com.zenvevio.contentstack.mapper.AllVideoCategoriesResponseToAllVideoCategoriesResult
import com.zenvevio.contentstack.mapper.CreatorsQueryDataToCreatorsResult
import com.zenvevio.contentstack.mapper.DraveLorAndDisclaimerToResult
import com.zenvevio.contentstack.mapper.LifestyleCategoryListDtoLifeStyleResults
import com.zenvevio.contentstack.mapper.PostDetailsDtoToNutritionDetailsResult
import com.zenvevio.contentstack.mapper.ProgramsListDtoToProgramsResult
import com.zenvevio.contentstack.mapper.VideoFilterListDtoToVideoFiltersResult
import com.zenvevio.contentstack.response.SearchResponseData
import com.zenvevio.data.AllVideoCategoriesResult
import com.zenvevio.data.Creator
import com.zenvevio.data.LifeStylePostsResults
import com.zenvevio.data.LiveVideosResults
import com.zenvevio.data.NutritionDetailsResult
import com.zenvevio.data.PlaylistResult
import com.zenvevio.data.ProgramResult
import com.zenvevio.data.UserProfile
import com.zenvevio.data.Video
import com.zenvevio.data.VideoFilter
import com.zenvevio.data.VideoListResult
import com.zenvevio.data.WatchHistoryResults
import io.sentry.hints.zze
import kotlinx.coroutines.withContext

/**
 * The app's use-case handler that the shrinker merged into one class under this name; the view-model
 * factory builds it in two shapes:
 * - `TaggedHandler(services, kind, mapper)`: a content fetch selected by [kind] (12 whether a video
 *   category shows its days view, 13 the creators, 14 a page of lifestyle posts, 15 a nutrition post,
 *   16 a video's props and disclaimer, 17 a page of programs, 18 a page of the video filters), mapped by
 *   the mapper and run on the services' dispatcher.
 * - `TaggedHandler(repository, mapper)`: an account-API call whose answer the mapper turns into the
 *   screen's result: the upcoming events ([ResponseMapper]), the watch history ([WatchHistoryMapper]), the
 *   video search ([SearchMapper]), a playlist's videos ([SectionMapper]), the profile update
 *   ([ProfileUpdateMapper]) and a video's detail ([zze]).
 */
class TaggedHandler {
    val kind: Int
    private val services: ApiServices?
    private val repository: EndeavorRepository?
    private val mapper: Any

    constructor(services: ApiServices, kind: Int, mapper: Any) {
        this.kind = kind
        this.services = services
        this.repository = null
        this.mapper = mapper
    }

    constructor(repository: EndeavorRepository, mapper: Any) {
        this.kind = KIND_REPOSITORY
        this.services = null
        this.repository = repository
        this.mapper = mapper
    }

    /** Whether the video category [playlistId] shows its videos by day (kind 12). */
    suspend fun fetchCategoryEnabled(playlistId: String): ApiResult<AllVideoCategoriesResult> = onContent {
        (mapper as AllVideoCategoriesResponseToAllVideoCategoriesResult).map(FetchEntryByKey(it, playlistId)())
    }

    /** The creators (kind 13). */
    suspend fun fetchCreatorList(): ApiResult<List<Creator>> = onContent {
        (mapper as CreatorsQueryDataToCreatorsResult).map(DefaultFetchCall(it)())
    }

    /**
     * A page of the lifestyle posts (kind 14): [limit] posts from [skip] on, newest first, those of the
     * sub-category titled [categoryId] only when one is given.
     */
    suspend fun fetchLifestyleCategories(categoryId: String?, category: String, skip: Int, limit: Int): ApiResult<LifeStylePostsResults> =
        onContent {
            @Suppress("UNCHECKED_CAST")
            val result = SearchEntriesCall(categoryId, it, category, skip, limit, "published_date")() as ApiResult<SearchResponseData>
            (mapper as LifestyleCategoryListDtoLifeStyleResults).map(result)
        }

    /** The nutrition post at [url] (kind 15). */
    suspend fun getNutritionDetails(url: String): ApiResult<NutritionDetailsResult> = onContent {
        (mapper as PostDetailsDtoToNutritionDetailsResult).map(FetchEntryById(it, url)())
    }

    /** The props, disclaimer and shop link of the video [videoId] (kind 16). */
    suspend fun fetchContentItem(videoId: String): ApiResult<Any?> = onContent {
        (mapper as DraveLorAndDisclaimerToResult).map(fetchSection(it, videoId))
    }

    /**
     * A page of programs (kind 17): [pageSize] programs after the [currentSize] already shown, of the
     * sub-category [searchQuery] when it is not blank.
     */
    suspend fun fetchPrograms(searchQuery: String, currentSize: Int, pageSize: Int): ApiResult<ProgramResult> = onContent {
        (mapper as ProgramsListDtoToProgramsResult).map(pageLoad(searchQuery, it, currentSize, pageSize))
    }

    /** A page of the video filters (kind 18): [limit] filters from [skip] on. */
    suspend fun fetchVideoFilters(limit: Int, skip: Int): ApiResult<Any?> = onContent {
        (mapper as VideoFilterListDtoToVideoFiltersResult).map(executeQuery<AllFiltersData>(it, VideoFiltersListQuery(limit, skip)))
    }

    /** The upcoming events, as videos. */
    suspend fun fetchUpcomingEvents(): ApiResult<LiveVideosResults> =
        (mapper as ResponseMapper).map(repository!!.getUpcomingEvents())

    /** [pageSize] videos of the member's watch history after [lastSeen] (from the start when null). */
    suspend fun fetchVideoPage(pageSize: Int, lastSeen: String?): ApiResult<WatchHistoryResults> =
        (mapper as WatchHistoryMapper).map(repository!!.getWatchHistory(lastSeen.orEmpty(), pageSize))

    /** A page of the video search. */
    suspend fun searchVideos(page: Int, filters: List<Pair<Long, VideoFilter>>, videoQuery: String?): ApiResult<VideoListResult> =
        VideoSearcher(repository!!, mapper as SearchMapper).searchVideos(page, filters, videoQuery)

    /** The videos of the playlist [playlistId] after [lastSeen]. */
    suspend fun fetchPostDetails(playlistId: String, lastSeen: String): ApiResult<PlaylistResult> =
        (mapper as SectionMapper).mapSection(repository!!.getPlaylistVideos(playlistId, lastSeen))

    /** Saves the member's name and contact e-mail; [phoneNumber] has no field in the profile. */
    suspend fun updateUserProfile(name: String, username: String, phoneNumber: String): ApiResult<UserProfile> =
        (mapper as ProfileUpdateMapper).map(updateUserProfile(name, username, phoneNumber, repository!!))

    /** The video [videoId]: its online detail, or the downloaded copy when the device is offline. */
    suspend fun getVideo(videoId: Int): ApiResult<Video> = (mapper as zze).zzq(repository!!.getVideoDetail(videoId))

    suspend fun fetchVideoById(videoId: Int): ApiResult<Video> = getVideo(videoId)

    private suspend fun <T> onContent(block: suspend (ApiServices) -> T): T =
        withContext(services!!.dispatcher) { block(services) }

    companion object {
        private const val KIND_REPOSITORY = -1
    }

    // Called by the personal-info screen.

    /** Saves [imageName] (an uploaded picture's name) as the member's picture (the profileImgUrl preference). */
    suspend fun updateProfileImage(imageName: String): ApiResult<*> =
        repository!!.updateUserPreference(com.zenvevio.endeavor.data.request.UpdateUserPreferenceRequest(profileImgUrl = imageName))
}
