/*
 * Reacts to player callbacks for one of three kinds of owner, chosen by the type passed in. Type 0
 * queues a refresh on the owner's handler when certain event codes arrive, type 1 hides a splash
 * image, and any other type toggles a progress view. Every other callback is an empty override.
 * The target is cast to the owner's class inside each handling callback, so type and target must
 * match or that callback throws ClassCastException.
 */
package app.player

import F3.zzbe
import F3.zzbg
import F3.zzby
import F3.zzbz
import F3.zzca
import F3.zzcb
import F3.zzcc
import F3.zzcd
import F3.zzcr
import F3.zzct
import H4.zzj
import android.os.Handler
import android.view.View
import app.view.binding.PlayerBinding
import com.google.android.exoplayer2.ExoPlaybackException
import com.zenvevio.splash.SplashFragment

/**
 * Player listener shared by several owners; [type] tells which kind of object [target] is.
 */
class PlayerEventListener(
    type: Int,
    target: Any
) : zzcb {
    val target: Any
    val type: Int

    override fun zzab(e: ExoPlaybackException?) {}

    override fun zzad(z: Boolean) {}

    override fun zzaf() {}

    override fun zzag() {}

    override fun zzai(list: MutableList<*>?) {}

    override fun zzal(i: Int, z: Boolean) {
        when (type) {
            1 -> if (z && i == 3) {
                // Only type 1 reacts here, and only when the flag is true and the Int is 3; any
                // other values leave the image as it is.
                val image: View = (target as SplashFragment).binding.image
                image.visibility = View.GONE
            }

            else -> {}

        }
    }

    override fun zzam(i: Int, z: Boolean) {}

    override fun zzap(f: Float) {}

    override fun zzaq(e: ExoPlaybackException?) {}

    override fun zzas(value: H3.zzf?) {}

    override fun zzat(i: Int) {
        when (type) {
            // Types 0 and 1 ignore this callback; for other types the progress view is shown for 2
            // and hidden for every other value, so 2 shows it and 3 hides it.
            0, 1 -> {}

            else -> {
                val progress: View = (target as PlayerBinding).progress
                progress.visibility = if (i == 2) View.VISIBLE else View.GONE
            }

        }
    }

    override fun zzay(value: zzbe?, i: Int) {}

    override fun zzbe(z: Boolean) {}

    override fun zzbg(i: Int, i2: Int) {}

    override fun zzbi(value: F3.zzn?) {}

    override fun zzbm(value: zzct?) {}

    override fun zzbo(value: zzby?) {}

    override fun zzbq(value: zzcr?, i: Int) {}

    override fun zzbv(i: Int, z: Boolean) {}

    override fun zzbw(z: Boolean) {}

    override fun zzc(i: Int) {}

    override fun zze(z: Boolean) {}

    override fun zzf(value: L4.zzx?) {}

    override fun zzg(value: w4.zzc?) {}

    override fun zzh(value: c4.zzc?) {}

    override fun zzj(i: Int) {}

    override fun zzk(value: zzbg?) {}

    override fun zzn(i: Int, first: zzcc?, second: zzcc?) {}

    override fun zzt(value: G4.zzz?) {}

    override fun zzv(value: zzbz?) {}

    override fun zzz(player: zzcd?, events: zzca?) {
        when (type) {
            // Schedule a refresh when any of these event codes is present, unless one is already pending.
            0 -> if (events!!.zza(4, 5, 7, 0, 12, 11, 8, 9, 14)) {
                val handler: Handler = (target as zzj).zze
                // Checking for a pending message with what 0 keeps a burst of matching events down
                // to a single queued refresh.
                if (!handler.hasMessages(0)) {
                    handler.sendEmptyMessage(0)
                }
            }

            else -> {}

        }
    }

    init {
        this.type = type
        this.target = target
    }
}
