/*
 * Collects the fragment's view-model events into a ProfileLoadFailed collector built with 8 and
 * the fragment, and suspends until the event flow ends.
 */
package options.ui

import app.hilt.fragment.ProfileLoadFailed
import com.zenvevio.options.OptionsFragment

suspend fun OptionsEventCollector(fragment: OptionsFragment) {
    val vm = fragment.viewModel.value
    vm.events.collect(ProfileLoadFailed(8, fragment))
}
