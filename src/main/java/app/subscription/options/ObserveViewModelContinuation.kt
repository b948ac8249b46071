package app.subscription.options

import com.zenvevio.auth.subscription.view.SubscriptionOptionsFragment
import kotlinx.coroutines.CoroutineScope

// Coroutine body that collects the view model's loading state for the fragment.
fun observeIsLoading(fragment: SubscriptionOptionsFragment): suspend CoroutineScope.() -> Unit = {
    fragment.viewModel.isLoadingFlow.collect { isLoading ->
        fragment.setProgressVisible(isLoading)
    }
}
