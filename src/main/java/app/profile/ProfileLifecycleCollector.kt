/*
 * Keeps the profile fragment collecting its state only while this fragment's view lifecycle is at
 * or above the given state.
 */
package app.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zenvevio.profile.ProfileFragment

suspend fun Fragment.collectProfileLifecycle(owner: Lifecycle.State, fragment: ProfileFragment) {
    // Collection restarts on each rise to that state, cancels on each drop below it, and this call
    // suspends until the view is destroyed.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(owner) {
        fragment.collectProfileState()
    }
}
