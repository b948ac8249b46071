package app.hilt.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Every variant builds the factory the same way; the id only tells the merged call sites apart.
class ViewModelFactoryLambda(
    val fragment: Fragment,
    val viewModelLazy: Lazy<ViewModelStoreOwner>,
    val id: Int
) : () -> ViewModelProvider.Factory {

    // Prefers the owner's own default factory and falls back to the fragment's.
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the lazy owner, so the owner must already be available whenever
        // the factory is requested.
        val viewModelStoreOwner = viewModelLazy.value
        val hasDefaultViewModelProviderFactory =
            if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) viewModelStoreOwner else null
        var defaultViewModelProviderFactory =
            if (hasDefaultViewModelProviderFactory != null) hasDefaultViewModelProviderFactory.defaultViewModelProviderFactory else null
        // Null here means the owner does not implement HasDefaultViewModelProviderFactory, which
        // leaves the fragment's factory as the fallback.
        if (defaultViewModelProviderFactory == null) {
            defaultViewModelProviderFactory = fragment.defaultViewModelProviderFactory
        }
        return defaultViewModelProviderFactory
    }
}
