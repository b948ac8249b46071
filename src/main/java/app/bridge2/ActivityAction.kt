package app.bridge2

import android.app.Activity

/**
 * What the activity lifecycle observer does to an activity's holder: kind 0 (created) makes the activity
 * the holder's current one, kind 1 (destroyed) clears it.
 */
class ActivityAction(private val activity: Activity, private val kind: Int) : (ActivityHolder) -> Unit {
    override fun invoke(holder: ActivityHolder) {
        holder.activity = if (kind == 0) activity else null
    }
}
