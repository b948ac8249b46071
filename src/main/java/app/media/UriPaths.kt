package app.media

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Files for pictures the member picked or took: the profile screens upload a file, while the picker and the
 * camera hand over content URIs.
 */
object UriPaths {

    /** A file in the cache holding the picture at [uri], or null when it can't be read. */
    @JvmStatic
    fun resolvePath(context: Context, uri: Uri): String? = try {
        val file = File.createTempFile("picked_image", ".jpg", context.cacheDir)
        context.contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { output -> input.copyTo(output) }
            file.path
        }
    } catch (e: Exception) {
        null
    }

    /** The file of a picture the camera wrote to [uri] (a file URI of this app's cache), read like any other. */
    @JvmStatic
    fun resolveCapturedPath(context: Context, uri: Uri): String? = resolvePath(context, uri)
}
