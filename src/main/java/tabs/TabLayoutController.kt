package tabs

import android.view.View
import com.google.android.material.tabs.TabLayout

/**
 * Taps on the tabs of [tabLayout]: each tab's view reports its index here, every listener in [list] is told the
 * tab and its index, and then the tab is selected.
 */
class TabLayoutController(val tabLayout: TabLayout) {

    val list = ArrayList<(TabLayout.Tab, Int) -> Unit>()

    /** The click listener of the tab at [index]. */
    fun clickListener(index: Int) = View.OnClickListener {
        val tab = tabLayout.getTabAt(index) ?: return@OnClickListener
        list.forEach { it(tab, index) }
        tab.select()
    }
}
