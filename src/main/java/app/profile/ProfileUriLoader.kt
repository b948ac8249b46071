/*
 * Records the file path resolved from a chosen photo URI, then passes the URI to the fragment's
 * selection handler.
 */
package app.profile

import app.media.UriPaths
import android.content.Context
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.zenvevio.profile.ProfileFragment
import kotlinx.coroutines.launch

suspend fun ProfileFragment.loadProfileUri(uri: Uri) {
    loadedProfile = UriPaths.resolvePath(activity as Context, uri)

    // The launch returns at once, so the handler runs later on mainDispatcher and is cancelled
    // along with the fragment's lifecycle scope.
    this.lifecycleScope.launch(mainDispatcher) {
        onProfilePhotoSelected(uri)
    }
}
