package callbacks

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenvevio.lifestyle.LifeStyleFragment
import com.zenvevio.nutrition.NutritionFragment

/**
 * Names the tabs of a category pager after its categories: [kind] 7 for [LifeStyleFragment], 23 for
 * [NutritionFragment] (the [fragment] must be of that type).
 */
class TabConfigurationCallback(val kind: Int, val fragment: Any) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = when (kind) {
            7 -> (fragment as LifeStyleFragment).tabs[position].title
            else -> (fragment as NutritionFragment).tabs[position].title
        }
    }
}
