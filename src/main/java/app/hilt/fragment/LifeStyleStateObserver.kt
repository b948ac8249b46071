package app.hilt.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.zenvevio.lifestyle.LifeStyleFragment

import app.binding.TabbedLayoutBinding as FragmentLifestyleBinding

/**
 * Runs the lifestyle view block each time the fragment's view lifecycle reaches [state].
 */
suspend fun observeLifeStyleState(
    fragment: Fragment,
    state: Lifecycle.State,
    lifeStyleFragment: LifeStyleFragment,
    binding: FragmentLifestyleBinding
) {
    // The block is cancelled when the view lifecycle drops below `state` and restarted when it
    // reaches it again. This call suspends until the lifecycle is destroyed.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        collectLifeStyleState(binding, lifeStyleFragment)
    }
}
