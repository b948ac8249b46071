/*
 * Click listener that asks the fragment's view model to refresh; every action value, 0 or any
 * other, leads to the same refresh call.
 */
package app.home

import android.view.View
import com.zenvevio.home.HomeFragment

class HomeFragmentClickListener(
    val fragment: HomeFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.viewModel.refresh()
            }
            else -> {
                fragment.viewModel.refresh()
            }
        }
    }
}
