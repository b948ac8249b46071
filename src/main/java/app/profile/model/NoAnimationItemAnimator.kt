package app.profile.model

import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo as zzd
import androidx.recyclerview.widget.RecyclerView.ItemAnimator as zzak
import androidx.recyclerview.widget.RecyclerView.ViewHolder as zzbc

// Item animator that runs no animations.
class NoAnimationItemAnimator : zzak() {

    /**
     * Every override returns false or has an empty body. Nothing here starts, schedules or tracks
     * an animation.
     */
    override fun endAnimation(holder: zzbc) {}
    override fun isRunning(): Boolean {
        return false
    }

    override fun animateAppearance(holder: zzbc, preLayoutInfo: zzd?, postLayoutInfo: zzd): Boolean {
        return false
    }

    override fun animateChange(
        oldHolder: zzbc,
        newHolder: zzbc,
        preLayoutInfo: zzd,
        postLayoutInfo: zzd
    ): Boolean {
        return false

    }

    override fun animateDisappearance(holder: zzbc, preLayoutInfo: zzd, postLayoutInfo: zzd?): Boolean {
        return false
    }

    override fun animatePersistence(holder: zzbc, preLayoutInfo: zzd, postLayoutInfo: zzd): Boolean {
        return false
    }

    override fun runPendingAnimations() {}

    override fun endAnimations() {}
}
