/*
 * Passes each refresh-state value shared across the activity to a StateCollector built for this
 * fragment.
 */
package app.hilt.fragment

class RefreshCollectorJob(private val fragment: LifeStylePostsFragment) {

    suspend fun collect() {
        fragment.refreshViewModel.state.collect(StateCollector(1, fragment))
    }
}
