package app.data

import app.result.ApiResult
import com.zenvevio.data.VideoType
import com.zenvevio.endeavor.data.request.PurchaseReceiptRequest

/** Playback URLs, purchase receipts and downloaded videos. */
interface VideoSource {
    suspend fun getPlaybackUrl(videoType: VideoType, videoId: Int): ApiResult<out Any?>

    suspend fun submitPurchaseReceipt(request: PurchaseReceiptRequest): ApiResult<out Any?>

    suspend fun loadVideos(): ApiResult<out Any?>

    /** Whether classes are stored on the device to watch offline. */
    suspend fun isOffline(): Boolean
}
