/*
 * Handles a click on the item at a fixed index for one of two kinds of owner. Type 0 applies the
 * chosen entry to a parent and then dismisses it; any other type forwards the tab at that index to
 * every registered listener.
 */
package app.player

import H4.zzac
import H4.zzu
import android.view.View
import app.tabs.TabHolder
import com.google.android.material.tabs.TabLayout
import f6.zzg

/**
 * Click listener for the item at [index]; [type] tells which kind of object [target] is.
 */
class TabClickListener(
    index: Int,
    type: Int,
    target: Any
) : View.OnClickListener {
    val target: Any
    val type: Int
    val index: Int
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val holder = target as zzu
                val selected: Int = holder.zzf
                val parent: zzac = holder.zzg
                // Clicking the index that is already selected skips the update but still
                // dismisses.
                if (index != selected) {
                    zzac.zze(parent, holder.zze[index])
                }
                parent.zzaj.dismiss()
                return
            }

            else -> {
                val tabHolder = target as TabHolder
                for (listener in tabHolder.listeners as ArrayList<(zzg, Int) -> Unit>) {
                    val tabLayout = tabHolder.tabLayout as TabLayout
                    // The tab is looked up again for each listener and must exist, or !! throws.
                    val tab: zzg = tabLayout.zzg(index)!!
                    listener.invoke(tab, index)
                }
                return
            }
        }
    }

    init {
        this.type = type
        this.target = target
        this.index = index
    }
}
