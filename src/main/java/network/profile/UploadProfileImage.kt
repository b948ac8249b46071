/*
 * Uploads the file at a local path through the middleware API as an octet-stream body, with
 * fileName passed as the url, and reports Success with empty data or an Error carrying the HTTP
 * reason phrase.
 */
package network.profile

import app.result.ApiResult
import app.result.Error
import app.result.Success
import android.support.v4.media.session.zzx
import com.zenvevio.middleware.network.MiddlewareApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class UploadProfileImage(
    private val filePath: String?,
    private val holder: zzx,
    private val fileName: String
) {

    suspend operator fun invoke(): ApiResult<*> {
        var result: ApiResult<*>
        // A null, empty or blank path, such as "  ", becomes null here, so no request is made and
        // the result is a "Path Not Found" error.
        filePath?.takeIf { it.isNotEmpty() && it.isNotBlank() }.run {
            result = if (this == null) {
                val throwable = Throwable("Path Not Found")
                Error("Path Not Found", null, throwable)
            } else {
                val file = File(this)
                val requestFile =
                    file.asRequestBody(
                        "application/octet-stream".toMediaType()
                    )
                val api = holder.zzb_2 as MiddlewareApi
                val response = api.uploadImage(
                    url = fileName, requestBody = requestFile
                )
                // isSuccessful is true for 2xx status codes.
                if (response.isSuccessful) {
                    Success(data = "")
                } else {
                    val raw = response.raw()
                    val throwable = Throwable(raw.message)
                    Error(raw.message, null, throwable)
                }
            }
        }
        return result
    }
}
