package app.headers

import android.support.v4.media.session.zzx
import app.result.ApiResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import network.profile.UploadProfileImage

/**
 * The app's class that the shrinker merged under this name; [kind] selects the role. Kind 8 (built with the
 * profile session [zzx]) uploads a new profile picture ([uploadImage]).
 */
class HeaderProvider(val kind: Int, val target: Any?) {

    /** The profile session the picture is uploaded with (kind 8). */
    val imageUploader: Any? get() = target

    /**
     * Uploads the picture at [filePath] to [uploadUrl], the pre-signed address the middleware gave for it,
     * on the session's dispatcher (kind 8).
     */
    suspend fun uploadImage(filePath: String?, uploadUrl: String): ApiResult<*> {
        val session = target as zzx
        return withContext(session.zza_2 as CoroutineDispatcher) { UploadProfileImage(filePath, session, uploadUrl)() }
    }
}
