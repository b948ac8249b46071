package app.hilt.fragment

class RefreshCollectorJob(private val fragment: LifeStylePostsFragment) {

    suspend fun collect() {
        fragment.refreshViewModel.state.collect { areEventsEnabled ->
            val footerOffset = if (areEventsEnabled.value < 10) 312 else areEventsEnabled.value * 41
            fragment.items.clear()
            fragment.items.add(ChoiceVerticalSpaceItem_().id(R.id.header_view_id).height(footerOffset))
        }
    }
}
