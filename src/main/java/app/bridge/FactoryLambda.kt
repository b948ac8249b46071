/*
 * Hands a Fragment-bound view model setup its ViewModelProvider.Factory on demand. When invoked,
 * it resolves the lazy owner and prefers that owner's default factory, falling back to the
 * fragment's default factory.
 */
package app.bridge

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

internal class FactoryLambda(val fragment: Fragment, val storeOwner: Lazy<*>, val index: Int) :
    Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return when (index) {
            else -> {
                // Every index reaches this branch. The cast throws if the lazy value is not a
                // ViewModelStoreOwner.
                val owner = storeOwner.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }
        }
    }
}
