/*
 * Creates a temporary PNG in the context's cache directory, exposes it through a FileProvider URI
 * stored in fragment.photoUri, and launches the camera with that URI.
 */
package app.bridge

import android.content.Context
import androidx.core.content.FileProvider
import com.zenvevio.profile.personalinfo.PersonalInfoFragment
import java.io.File

class TempImageUriCreator(
    private val fragment: PersonalInfoFragment,
) {
    operator fun invoke() {
        val tempImageFile =
            File.createTempFile("tmp_image_file", ".png", fragment.context?.cacheDir)
                .apply {
                    createNewFile()
                    deleteOnExit()
                }
        // The authority is appId followed by ".provider", and FileProvider throws if no matching
        // provider is declared.
        fragment.photoUri =
            FileProvider.getUriForFile(
                fragment.context as Context,
                "${fragment.appId}.provider",
                tempImageFile,
            )
        fragment.cameraLauncher.launch(fragment.photoUri)
    }
}
