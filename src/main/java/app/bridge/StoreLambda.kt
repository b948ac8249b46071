/*
 * Supplies, on each invoke, either the ViewModelStore or the CreationExtras of an owner resolved
 * from a Lazy.
 */
package app.bridge

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

internal class StoreLambda(val storeOwner: Lazy<*>, val index: Int) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        // Even indices up to 26 yield the view model store, all others the creation extras
        return when (index) {
            // For example, index 4 returns the store, while 3 or 28 return extras.
            0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26 -> {
                val fragment = storeOwner.value as ViewModelStoreOwner
                fragment.viewModelStore
            }
            else -> {
                // Owners without default-factory support yield CreationExtras.Empty rather than
                // null, so callers always get a non-null value.
                val fragment = storeOwner.value as ViewModelStoreOwner
                (fragment as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
        }
    }
}
