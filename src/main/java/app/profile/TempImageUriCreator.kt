/*
 * Creates an empty temporary PNG in the cache directory, exposes it through a FileProvider URI
 * stored in tempImageUri, and launches tempImageLauncher with it.
 */
package app.profile

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.zenvevio.profile.ProfileFragment
import java.io.File

suspend fun ProfileFragment.createTempImageUri() {
    val tmpFile = File.createTempFile("tmp_image_file", ".png", activity?.cacheDir).apply {
        createNewFile()
        deleteOnExit()
    }
    // getUriForFile throws if no FileProvider with the authority appId + ".provider" is declared.
    tempImageUri = FileProvider.getUriForFile(activity as Context, this@createTempImageUri.appId + ".provider", tmpFile)
    tempImageLauncher.launch(this@createTempImageUri.tempImageUri!!)
}
