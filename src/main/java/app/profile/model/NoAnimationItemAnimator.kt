/*
 * Every animate callback returns false, which tells RecyclerView that no later
 * runPendingAnimations pass is needed. isRunning reports false, and the end and run hooks are
 * empty, because no animation is ever started or tracked.
 */
package app.profile.model

import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo
import androidx.recyclerview.widget.RecyclerView.ItemAnimator
import androidx.recyclerview.widget.RecyclerView.ViewHolder

// Item animator that runs no animations.
class NoAnimationItemAnimator : ItemAnimator() {

    /**
     * There is nothing to cancel, since no holder is ever animated.
     */
    override fun endAnimation(holder: ViewHolder) {}
    override fun isRunning(): Boolean {
        return false
    }

    override fun animateAppearance(holder: ViewHolder, preLayoutInfo: ItemHolderInfo?, postLayoutInfo: ItemHolderInfo): Boolean {
        return false
    }

    override fun animateChange(
        oldHolder: ViewHolder,
        newHolder: ViewHolder,
        preLayoutInfo: ItemHolderInfo,
        postLayoutInfo: ItemHolderInfo
    ): Boolean {
        return false

    }

    override fun animateDisappearance(holder: ViewHolder, preLayoutInfo: ItemHolderInfo, postLayoutInfo: ItemHolderInfo?): Boolean {
        return false
    }

    override fun animatePersistence(holder: ViewHolder, preLayoutInfo: ItemHolderInfo, postLayoutInfo: ItemHolderInfo): Boolean {
        return false
    }

    /**
     * Left empty because no animate call ever queues work for this pass.
     */
    override fun runPendingAnimations() {}

    override fun endAnimations() {}
}
