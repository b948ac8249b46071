/*
 * For each non-null lifecycle owner it observes, attaches a new
 * FragmentViewBindingDelegateObserver wrapping the fragment delegate to that owner's lifecycle.
 * Null owners are ignored.
 */
package app.ui.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.ui.base.ViewBindingFragment
import com.zenvevio.base.android.extensions.FragmentViewBindingDelegateObserver

class ViewLifecycleObserver(
    private val delegate: ViewBindingFragment
) : Observer<LifecycleOwner?> {

    override fun onChanged(viewLifecycleOwner: LifecycleOwner?) {
        if (viewLifecycleOwner != null) {
            viewLifecycleOwner.lifecycle.addObserver(
                FragmentViewBindingDelegateObserver(delegate)
            )
        }
    }
}
