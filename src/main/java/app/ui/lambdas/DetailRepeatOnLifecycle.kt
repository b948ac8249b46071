package app.ui.lambdas

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zenvevio.lifestyle.detail.LifeStyleDetailFragment

/** Runs the detail screen's state handling on the host's view lifecycle while it is at least [minState]. */
suspend fun DetailRepeatOnLifecycle(
  hostFragment: Fragment,
  minState: Lifecycle.State,
  fragment: LifeStyleDetailFragment,
) {
  val lifecycle = hostFragment.viewLifecycleOwner.lifecycle
  // The block restarts each time the view lifecycle reaches minState and is cancelled when it
  // falls below it.
  lifecycle.repeatOnLifecycle(minState) { DetailStateSuspend(fragment) }
}
