/*
 * Receives the results of three kinds of launches made for PersonalInfoFragment, choosing the
 * branch from kind: 0 expects a permission map, 1 a camera capture Boolean, and anything else a
 * nullable picker Uri. The permission branch builds a three-item dialog whose clicks go to a
 * DialogClickListener. The camera and picker branches both write a resolved file path into
 * fragment.imagePath and then call showProfileImage on the main dispatcher. A result of the wrong
 * type for the kind fails its cast with ClassCastException.
 */
package app.bridge

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.dialog.DialogClickListener
import app.media.UriPaths
import com.zenvevio.profile.personalinfo.PersonalInfoFragment
import g.zzf
import kotlinx.coroutines.launch

/** Handles the permission, camera and picker results of [PersonalInfoFragment]; [kind] selects which. */
class ActivityResultHandler(
    val fragment: PersonalInfoFragment,
    val kind: Int,
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                // An empty map makes all() return true, so the dialog still appears when no
                // permissions were in the result.
                val permissions = result as Map<*, *>
                // The image source dialog is shown only when every permission was granted
                if (!permissions.entries.all { it.value as Boolean }) return
                val context = fragment.zzt() as Context
                val options = arrayOf<CharSequence>(
                    fragment.zzy().getString(2131952297),
                    fragment.zzy().getString(2131951959),
                    fragment.zzy().getString(2131951868),
                )
                // The three strings and the listener are written into the builder's zza object
                // before create() and show() build the dialog.
                val builder = zzf(context)
                val listener = DialogClickListener(1, fragment)
                val params = builder.zza
                params.zzk = options
                params.zzm = listener
                builder.create().show()
            }
            1 -> {
                val taken = result as Boolean
                if (taken) {
                    val uri = fragment.photoUri
                    if (uri != null) {
                        // The progress view and the isSaving flag are set on the calling thread
                        // before any background work starts.
                        fragment.binding.progress.visibility = View.VISIBLE
                        fragment.viewModel.isSaving.zzg(true)
                        // Path resolution runs on ioDispatcher, and the nested launch on
                        // mainDispatcher starts only after imagePath is assigned, so
                        // showProfileImage runs with the new path already stored.
                        fragment.lifecycleScope.launch(fragment.ioDispatcher) {
                            fragment.imagePath = UriPaths.resolveCapturedPath(fragment.zzt() as Context, uri)
                            fragment.lifecycleScope.launch(fragment.mainDispatcher) {
                                fragment.showProfileImage(uri)
                            }
                        }
                    }
                }
            }
            else -> {
                // A null Uri is ignored; unlike the camera branch, the path here is resolved on
                // the calling thread and no progress view is shown.
                val uri = result as Uri?
                if (uri != null) {
                    val path = UriPaths.resolvePath(fragment.zzt() as Context, uri)
                    // An unresolved path is stored as "", which ClickHandler's save action treats
                    // as blank and so takes the name-update branch instead of uploading.
                    fragment.imagePath = path ?: ""
                    fragment.lifecycleScope.launch(fragment.mainDispatcher) {
                        fragment.showProfileImage(uri)
                    }
                }
            }
        }
    }
}
