package io.sentry

import app.convert.DtoConverter
import app.core.RefreshAccessToken
import app.data.UserSession
import app.download.DownloadProvider
import app.endeavor.api.EndeavorRepository
import app.endeavor.api.UserLicenceLoader
import app.listeners.ApiServices
import app.mapper.LicenceMapper
import app.network.remote.FetchEntryById
import app.network.remote.FetchEntryByPath
import app.network.remote.SearchEntriesCall
import app.network.remote.executeQuery
import app.network.remote.fetchAsset
import app.network.remote.fetchEntry
import app.result.ApiResult
import app.result.Error
import app.result.Success
import app.session.ClientConfig
import app.web.ResponseMapper
import api.model.Data4
import api.model.Edge12
import api.model.Edge22
import api.model.Edge32
import api.model.Edge42
import api.model.Edge52
import api.model.Edge8
import api.model.Item12
import api.model.Item4
import api.model.Post1
import api.model.Post2
import api.model.VideoLegalDescriptionQuery
import auth.CredentialsManager
import com.zenvevio.contentstack.mapper.HomeVideoCategoriesDtoHomeResult
import com.zenvevio.contentstack.mapper.NutritionCategoryListDtoToNutritionResults
import com.zenvevio.contentstack.mapper.PostDetailsDtoToLifeStyleDetails
import com.zenvevio.contentstack.mapper.SubCategoryListDtoToSubCategoryResult
import com.zenvevio.contentstack.mapper.VideoLegalDescriptionQueryDataToVideoLegalDescriptionResult
import com.zenvevio.contentstack.response.SearchResponseData
import com.zenvevio.data.CategoryResult
import com.zenvevio.data.NutritionResult
import com.zenvevio.data.Post
import com.zenvevio.data.PostSection
import com.zenvevio.data.VideoDownloadInfo
import com.zenvevio.data.VideoDownloadState
import com.zenvevio.data.toPostSectionCategory
import com.zenvevio.endeavor.data.response.PlaybackStreamUrlDto
import com.zenvevio.data.Subtitle
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Provider

/**
 * The app's use-case handler that the shrinker merged into one class under this name; the view-model
 * factory builds it in four shapes, each with its own role:
 * - `zzdd(repository, mapper)`: an account-API call whose answer the mapper turns into the screen's result
 *   (the member's licences with [LicenceMapper], the favourites tile with [DtoConverter], the live events
 *   with [ResponseMapper]); run by [zzi].
 * - `zzdd(services, kind, mapper)`: a content fetch selected by [kind] (4 sub-categories of a page,
 *   5 the home page, 6 a lifestyle post, 7 a page of nutrition posts, 8 the video legal text,
 *   9 the posts sections of a video category, whose third argument is the credentials store that gates the
 *   posts), mapped by the mapper; run by [zzh] / [zzi] or the named members.
 * - `zzdd(downloadProvider, session)`: the downloads of videos ([createVideoFlow], [getPlaybackStreamUrl]).
 * - `zzdd(repository, credentials)`: runs a screen's loading after making sure the access token is fresh
 *   ([report]).
 */
class zzdd {
    val kind: Int
    private val repository: EndeavorRepository?
    private val services: ApiServices?
    private val mapper: Any?
    private val downloadProvider: DownloadProvider?
    private val session: UserSession?
    private val repositoryProvider: Lazy<EndeavorRepository>?
    private val credentialsManager: CredentialsManager?

    constructor(repository: EndeavorRepository, mapper: Any) {
        this.kind = KIND_REPOSITORY
        this.repository = repository
        this.services = null
        this.mapper = mapper
        this.downloadProvider = null
        this.session = null
        this.repositoryProvider = null
        this.credentialsManager = null
    }

    constructor(services: ApiServices, kind: Int, mapper: Any) {
        this.kind = kind
        this.repository = null
        this.services = services
        this.mapper = mapper
        this.downloadProvider = null
        this.session = null
        this.repositoryProvider = null
        this.credentialsManager = mapper as? CredentialsManager
    }

    constructor(downloadProvider: DownloadProvider, session: UserSession) {
        this.kind = KIND_DOWNLOADS
        this.repository = null
        this.services = null
        this.mapper = null
        this.downloadProvider = downloadProvider
        this.session = session
        this.repositoryProvider = null
        this.credentialsManager = null
    }

    constructor(repositoryProvider: Lazy<EndeavorRepository>, credentialsManager: CredentialsManager) {
        this.kind = KIND_SESSION
        this.repository = null
        this.services = null
        this.mapper = null
        this.downloadProvider = null
        this.session = null
        this.repositoryProvider = repositoryProvider
        this.credentialsManager = credentialsManager
    }

    /** The fetch of this handler that takes no argument. */
    suspend fun zzi(): ApiResult<Any?> = when {
        kind == 8 -> fetchLegalDescription()
        kind != KIND_REPOSITORY -> unsupported("zzi")
        else -> when (val mapper = mapper) {
            is LicenceMapper -> mapper.mapLicences(UserLicenceLoader(repository!!).load())
            is DtoConverter -> mapper.map(repository!!.getFavouriteVideos())
            is ResponseMapper -> mapper.map(repository!!.getLiveEvents())
            else -> unsupported("zzi")
        }
    }

    /** The fetch of this handler that takes a page's url, a post's url or a section name. */
    suspend fun zzh(key: String): ApiResult<Any?> = when (kind) {
        4 -> fetchCategory(key)
        5 -> fetchHomeCategories(key)
        6 -> fetchPostDetail(key)
        9 -> fetchPostSections(key)
        else -> unsupported("zzh")
    }

    /** The sub-categories listed on the page at [url] (kind 4). */
    suspend fun fetchCategory(url: String): ApiResult<CategoryResult> = withContext(services!!.dispatcher) {
        (mapper as SubCategoryListDtoToSubCategoryResult).map(fetchAsset(services, url))
    }

    /** The home page at [url]: its carousel, categories, creators and programs (kind 5). */
    suspend fun fetchHomeCategories(url: String): ApiResult<Any?> = withContext(services!!.dispatcher) {
        (mapper as HomeVideoCategoriesDtoHomeResult).map(FetchEntryByPath(services, url)())
    }

    /** The lifestyle post at [url] (kind 6). */
    suspend fun fetchPostDetail(url: String): ApiResult<Any?> = withContext(services!!.dispatcher) {
        @Suppress("UNCHECKED_CAST")
        (mapper as PostDetailsDtoToLifeStyleDetails).map(FetchEntryById(services, url)() as ApiResult<api.model.Data6>)
    }

    /**
     * A page of the published posts of a category (kind 7): [limit] posts from [skip] on, newest first,
     * those of the sub-category titled [query] only when one is given.
     */
    suspend fun fetchPublishedPosts(query: String?, category: String, skip: Int, limit: Int): ApiResult<NutritionResult> =
        withContext(services!!.dispatcher) {
            @Suppress("UNCHECKED_CAST")
            val result = SearchEntriesCall(query, services, category, skip, limit, "published_date")() as ApiResult<SearchResponseData>
            (mapper as NutritionCategoryListDtoToNutritionResults).map(result)
        }

    /** The legal text shown under every video (kind 8). */
    suspend fun fetchLegalDescription(): ApiResult<Any?> = withContext(services!!.dispatcher) {
        (mapper as VideoLegalDescriptionQueryDataToVideoLegalDescriptionResult).map(executeQuery(services, VideoLegalDescriptionQuery()))
    }

    /**
     * The posts sections of the video categories and creators shown under the section [sectionName]
     * (kind 9): one section per posts block, with its first posts; a post is open to the member when it is
     * free or the member is subscribed.
     */
    suspend fun fetchPostSections(sectionName: String): ApiResult<Any?> = withContext(services!!.dispatcher) {
        when (val result = fetchEntry(services, sectionName)) {
            is Error -> result
            is Success -> {
                val data = result.data as Data4
                val categoryBlocks = data.allVideoCategories?.items.orEmpty().filterIsInstance<Item4>()
                    .flatMap { it.posts.orEmpty() }.filterIsInstance<Post2>().map { block ->
                        postSection(
                            block.title, block.category, block.contentConnection?.totalCount,
                            block.contentConnection?.edges.orEmpty().filterIsInstance<Edge8>().mapNotNull { edge ->
                                edge.node?.onPost?.let { post ->
                                    post(edge, post.title, post.shortTitle, post.description, post.url, post.category, post.freeContent,
                                        post.sectionImageConnection?.edges.orEmpty().filterIsInstance<Edge12>().firstOrNull()?.node?.url)
                                }
                            },
                            block.subCategoryConnection?.edges.orEmpty().filterIsInstance<Edge22>()
                                .firstOrNull()?.node?.onSubCategory?.sectionSubCategory?.title
                        )
                    }
                val creatorBlocks = data.allCreator?.items.orEmpty().filterIsInstance<Item12>()
                    .flatMap { it.posts.orEmpty() }.filterIsInstance<Post1>().map { block ->
                        postSection(
                            block.title, block.category, block.contentConnection?.totalCount,
                            block.contentConnection?.edges.orEmpty().filterIsInstance<Edge32>().mapNotNull { edge ->
                                edge.node?.onPost?.let { post ->
                                    post(edge, post.title, post.shortTitle, post.description, post.url, post.category, post.freeContent,
                                        post.sectionImageConnection?.edges.orEmpty().filterIsInstance<Edge42>().firstOrNull()?.node?.url)
                                }
                            },
                            block.subCategoryConnection?.edges.orEmpty().filterIsInstance<Edge52>()
                                .firstOrNull()?.node?.onSubCategory?.sectionSubCategory?.title
                        )
                    }
                Success(categoryBlocks + creatorBlocks)
            }
        }
    }

    private fun postSection(title: String?, category: String?, totalCount: Int?, posts: List<Post>, subCategoryTitle: String?) =
        PostSection(
            title = title.orEmpty(),
            category = category.toPostSectionCategory(),
            totalCount = totalCount ?: 0,
            posts = posts,
            subCategoryTitle = subCategoryTitle.orEmpty()
        )

    private fun post(
        edge: Any, title: String?, shortTitle: String?, description: String?, url: String?, category: String?,
        freeContent: Boolean?, image: String?,
    ) = Post(
        edge.hashCode(), shortTitle ?: title, description, image, null, url, category, freeContent,
        credentialsManager?.isLoggedIn() ?: false, false,
        freeContent == true || credentialsManager?.isSubscribed() == true
    )

    /**
     * The download state of the video [videoId] ("-1": of every downloaded video) as the store records
     * it; the flow ends after one list.
     */
    fun createVideoFlow(videoId: String): Flow<List<VideoDownloadInfo>> = flow {
        val provider = downloadProvider!!
        val downloads = if (videoId == "-1") provider.downloadDao.getAllDownloads()
        else listOfNotNull(provider.findDownloadedVideo(videoId))
        emit(downloads.map { VideoDownloadInfo(it.id, it.progress, it.downloadState) })
        // A class's stored download is then followed as it changes (a live query of the store), until the collector stops.
        if (videoId != "-1") emitAll(kotlinx.coroutines.flow.callbackFlow {
            val events = provider.downloadEvents.filter { it.videoId == videoId }.subscribe { trySend(listOf(it)) }
            awaitClose { events.dispose() }
        })
    }

    fun zzf(videoId: String): Flow<List<VideoDownloadInfo>> = createVideoFlow(videoId)

    /**
     * Where a downloaded video plays from: its local file and its subtitle files; with no download of
     * the video both are empty.
     */
    fun getPlaybackStreamUrl(videoId: String): PlaybackStreamUrlDto {
        val downloaded = downloadProvider!!.findDownloadedVideo(videoId)
            ?: return PlaybackStreamUrlDto(null, emptyList())
        return PlaybackStreamUrlDto(
            downloaded.localPath,
            downloaded.subtitleMap.orEmpty().mapNotNull { (lang, path) -> path?.let { Subtitle(lang = lang, url = it) } }
        )
    }

    /**
     * Launches [block] in [scope] once the stored access token is fresh: an expired token is first
     * exchanged for a new one; when that exchange fails, [block] does not run.
     */
    fun report(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch {
        val provider = repositoryProvider!!
        val config = ClientConfig(UserSession(credentialsManager!!), Provider { provider.get() })
        RefreshAccessToken(config) { block() }()
    }

    /** The same as [report]; the video page starts its download this way. */
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = report(scope, block)

    private fun unsupported(member: String): Error =
        Error("Something went wrong. Please try again", null, UnsupportedOperationException("$member on handler kind $kind"))

    companion object {
        private const val KIND_REPOSITORY = -1
        private const val KIND_DOWNLOADS = -2
        private const val KIND_SESSION = -3
    }
}
