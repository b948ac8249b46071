/*
 * Supplies a zzz from zza: style 0 returns a zzb(0) set up with fixed values and a
 * PlaylistScrollListener that receives that same object, and any other style returns a plain
 * zzz(0).
 */
package app.di

import android.content.Context
import android.view.Gravity
import app.playlistdetail.PlaylistScrollListener
import p3.zzb
import app.download2.zzz

class StyleFactory(val styleType: Int) : com.airbnb.epoxy.zzf() {

    override fun zza(context: Context): zzz {
        return when (styleType) {
            0 -> zzb(0).apply {
                zzk = 100f
                zzl_2 = -1
                zzm_2 = -1f
                zzq = PlaylistScrollListener(1, this)
                zzi = false
                zzg = Gravity.START
                zzj = true
            }

            else -> zzz(0)
        }
    }
}
