package app.profile.model

import D4.zzd
import app.download2.zzak
import app.download2.zzbc

// Item animator that runs no animations.
class NoAnimationItemAnimator : zzak() {

    /**
     * Every override returns false or has an empty body. Nothing here starts, schedules or tracks
     * an animation.
     */
    override fun zzi(holder: zzbc?) {}
    override fun zzk(): Boolean {
        return false
    }

    override fun zza(holder: zzbc, preLayoutInfo: zzd?, postLayoutInfo: zzd): Boolean {
        return false
    }

    override fun zzb(
        oldHolder: zzbc?,
        newHolder: zzbc?,
        preLayoutInfo: zzd,
        postLayoutInfo: zzd
    ): Boolean {
        return false

    }

    override fun zzc(holder: zzbc, preLayoutInfo: zzd, postLayoutInfo: zzd?): Boolean {
        return false
    }

    override fun zzd(holder: zzbc?, preLayoutInfo: zzd, postLayoutInfo: zzd): Boolean {
        return false
    }

    override fun zzl() {}

    override fun zzj() {}
}
