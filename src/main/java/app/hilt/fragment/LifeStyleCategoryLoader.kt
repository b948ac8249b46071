package app.hilt.fragment

import com.zenvevio.lifestyle.LifeStyleCategoryViewModel
import com.zenvevio.lifestyle.LifeStyleFragment

import app.binding.TabbedLayoutBinding as FragmentLifestyleBinding

/**
 * Collects the lifestyle category state of the fragment's view model.
 */
suspend fun collectLifeStyleState(
    ybinding: FragmentLifestyleBinding,
    fragment: LifeStyleFragment
) {
    val viewModel: LifeStyleCategoryViewModel = fragment.viewModel

    // collect suspends for as long as the flow is collected. Every state emitted is handed to a
    // collector bound to this binding and fragment.
    viewModel.state.collect(ResultCollector(ybinding, 0, fragment))
}
