/*
 * Suspends while collecting the programs fragment's view-model state into a ProfileLoadFailed
 * collector built with the value 14 and the fragment.
 */
package programs.ui

import app.hilt.fragment.ProfileLoadFailed
import com.zenvevio.programs.ProgramsFragment

class ProgramsUiCollector(
    private val fragment: ProgramsFragment
) {
    suspend fun collect() {
        fragment.viewModel.state.collect(
            ProfileLoadFailed(
                14,
                fragment
            )
        )
    }
}
