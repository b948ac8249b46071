/*
 * Collects the view model's stateFlow into a ProfileLoadFailed built from 11 and the fragment;
 * suspends while collection runs.
 */
package app.auth.resendlink

import app.hilt.fragment.ProfileLoadFailed
import com.zenvevio.auth.resetpass.resendlink.ResendPasswordLinkFragment

internal suspend fun ResendLinkObserverCoroutine(fragment: ResendPasswordLinkFragment) {
    val viewModel = fragment.viewModel
    val getUiState = viewModel.stateFlow
    val collectObject = ProfileLoadFailed(
        11, fragment
    )
    getUiState.collect(collectObject)
}
