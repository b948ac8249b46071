/*
 * Sends each statusFlow value to the kind-1 collector, which shows loading, errors and navigation.
 */
package auth.passwordlink

import com.zenvevio.auth.resetpass.link.SendPasswordLinkFragment

suspend fun SendPasswordLinkFragment.collectFormStateSuspend() {
    viewModel.statusFlow.collect(SendPasswordLinkStateCollector(this, 1))
}
