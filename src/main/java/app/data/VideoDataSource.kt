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

/**
 * kind is fixed at construction and decides whether loadVideos lists downloads or removes them.
 */
class VideoDataSource(
    val repository: EndeavorRepository,
    private val kind: Int,
) : VideoSource {

    override suspend fun getPlaybackUrl(videoType: VideoType, videoId: Int): ApiResult<out Any?> {
        return when (videoType) {
            VideoType.LIVE, VideoType.UPCOMING -> {
                // LIVE and REPLAY both resolve through the live event lookup; only VOD uses the
                // video playback lookup.
                when (val response = repository.getLiveEventUrl(videoId)) {
                    is Success -> {
                        val data: PlaybackUrlDto = response.data
                        // A missing callback URL is passed on as an empty string instead of
                        // failing here.
                        val url: String = data.playerUrlCallback ?: ""
                        return repository.getVideoStreamUrl(url)
                    }

                    else -> {
                        // Any non-Success lookup is replaced by a generic error, so its original
                        // message and throwable are dropped.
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
        // ValidatePurchase runs as the block of withContext, so validation happens on the
        // repository's dispatcher.
        return withContext(repository.dispatcher) { validatePurchase(request, repository) }
    }

    // Kind 2 lists the downloaded videos; any other kind removes every download.
    override suspend fun loadVideos(): ApiResult<out Any?> {
        val response = repository.getDownloadedVideos()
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
                        // Stops at the first removal whose flow completes empty or emits null;
                        // earlier removals stay done.
                        when (repository.removeDownload(video.id).firstOrNull()) {
                            null -> {
                                return Error(
                                    message = "Video Removal failed", throwable = Throwable()
                                )
                            }
                        }
                    }
                }
                // A null download list counts as nothing to remove.
                Success(Unit)
            }
        }
    }
}
