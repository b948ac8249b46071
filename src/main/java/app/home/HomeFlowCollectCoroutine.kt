/*
 * Passes events from EventBus.eventFlow, wrapped in FilteredFlow, to onHomeEvent; a newer event
 * cancels an onHomeEvent call that has not finished.
 */
package app.home

import app.hilt.fragment.FilteredFlow
import app.profile.model.EventBus
import com.zenvevio.home.HomeFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun HomeFragment.homeFlowCollectCoroutine() {
            FilteredFlow(EventBus.eventFlow, 7).collectLatest { event ->
                onHomeEvent(event)
            }
        }
