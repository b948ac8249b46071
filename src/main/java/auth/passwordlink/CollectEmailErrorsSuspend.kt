/*
 * Sends each value of the view model's state to the kind-0 collector, which renders email errors.
 */
package auth.passwordlink

import com.zenvevio.auth.resetpass.link.SendPasswordLinkFragment

suspend fun SendPasswordLinkFragment.collectEmailErrorsSuspend() {
    viewModel.state.collect(SendPasswordLinkStateCollector(this, 0))
}
