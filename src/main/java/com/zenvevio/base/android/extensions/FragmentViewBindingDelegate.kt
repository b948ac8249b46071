/*
 * Creates a fragment's view binding on the first read and caches it until the fragment's view
 * lifecycle is destroyed, so each new view gets a fresh binding. The constructor observes the
 * fragment lifecycle. On create it watches viewLifecycleOwnerLiveData, and for each non-null view
 * owner it adds a destroy hook that clears the cache. On fragment destroy it stops watching.
 */
package com.zenvevio.base.android.extensions

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    val viewBindingFactory: (LayoutInflater) -> T
) {
    /**
     * Cached binding for the current view; null before the first read and after each view destroy.
     */
    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Drops the cached binding once the fragment's view is destroyed
            private val viewLifecycleOwnerLiveDataObserver = Observer<LifecycleOwner?> {
                // A null owner is emitted when no view exists, so there is nothing to hook.
                val viewLifecycleOwner = it ?: return@Observer
                viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        binding = null
                    }
                })
            }

            override fun onCreate(owner: LifecycleOwner) {
                // Registered at fragment creation and removed in onDestroy below, so the forever
                // observer does not outlive the fragment.
                fragment.viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerLiveDataObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerLiveDataObserver)
            }
        })
    }

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }

        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        // Only a DESTROYED view lifecycle fails this check, because every other state is at least
        // INITIALIZED.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw IllegalStateException("Do not attempt to use the binding until onCreateView() is called")
        }

        return viewBindingFactory(thisRef.layoutInflater).also { this.binding = it }
    }
}
