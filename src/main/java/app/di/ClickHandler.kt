/*
 * Handles a click in one of two ways, chosen by mode. Mode 0 checks connectivity and then opens a
 * route from zzbc.zzo(activity): a gated route tagged "GATED_CONTENT" when logged in, a plain one
 * otherwise. On API 33 and later it also requests the notification permission when it is not
 * granted. Any other mode reads the navigation controller's current destination and, for the
 * about, privacy, terms and library screens, calls the host returned by zzbc.zzo; any other
 * destination does nothing.
 */
package app.di

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.net.toUri
import com.zenvevio.MainActivity
import com.zenvevio.R
import G.zzh
import io.sentry.zzdh
import ui.makeSnackbar
import util.isOnline
import X2.zzbc

class ClickHandler(
    val activity: MainActivity,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val context = activity.binding.root.context
                // A null context skips the offline check and proceeds as if online. When offline,
                // a snackbar is shown and the method returns before any routing or permission
                // request.
                if (context != null && !isOnline(context)) {
                    makeSnackbar(
                        activity.binding.root,
                        activity.getString(R.string.no_connectivity_error_message)
                    )
                    return
                }
                if (!activity.credentialsManager.isLoggedIn) {
                    activity.router.openRoute(zzbc.zzo(activity), "")
                } else {
                    activity.router.openGatedRoute(zzbc.zzo(activity), "GATED_CONTENT")
                }
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions
                // skip the request. The request follows routing, whichever route was opened.
                if (Build.VERSION.SDK_INT >= 33) {
                    val hasPermission = zzh.zza(
                        activity,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                    if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                        val permissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
                        activity.activityLauncher.zza(permissions)
                    }
                }
            }

            else -> {
                // If zzg() returns null, the safe call yields null here, which matches no branch.
                when (activity.navController.zzg()?.zzag) {
                    R.id.aboutFragment -> {
                        val host = zzbc.zzo(activity)
                        // The about and terms branches differ only in the string resource read for
                        // the URL. Both turn it into a Uri and pass it to zzdh with 18 as the last
                        // argument.
                        val nextUrl = host.zza_2.getString(2131951811)
                        val nextUri = nextUrl.toUri()
                        host.zzm(
                            zzdh(nextUri, null, null, 18)
                        )
                    }

                    R.id.privacyFragment -> {
                        // The privacy and library branches both call zzl with a raw id and two
                        // nulls; only the id differs.
                        zzbc.zzo(activity).zzl(
                            2131361860,
                            null,
                            null
                        )
                    }

                    R.id.termsFragment -> {
                        val host = zzbc.zzo(activity)
                        val nextUrl = host.zza_2.getString(2131951795)
                        val nextUri = nextUrl.toUri()
                        host.zzm(
                            zzdh(nextUri, null, null, 18)
                        )
                    }

                    R.id.libActivity -> {
                        zzbc.zzo(activity).zzl(
                            2131361867,
                            null,
                            null
                        )
                    }
                    else -> { }
                }
            }
        }

    }
}
