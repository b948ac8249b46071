/*
 * Renders every options state on the fragment, but only while the owner's view lifecycle is at
 * least minState.
 */
package options.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zenvevio.options.OptionsFragment

suspend fun OptionsStateCollector(owner: Fragment, minState: Lifecycle.State, fragment: OptionsFragment) {
    // repeatOnLifecycle cancels collection when the lifecycle drops below minState and restarts it
    // when the lifecycle returns, and it suspends until the lifecycle is destroyed.
    owner.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minState) {
        fragment.viewModel.value.state.collect {
            fragment.render(it)
        }
    }
}
