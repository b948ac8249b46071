package app.di

import app.profile.model.EventBus
import app.profile.model.ViewEvent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Reselecting the current tab on a top-level page: tells the page, through the app's event bus, to scroll back
 * to its top. ([arity] and [completion] are the suspend lambda's; nothing else is captured.)
 */
class ScrollToTopCoroutine(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EventBus.events.emit(ViewEvent.SCROLL_TO_TOP)
    }
}
