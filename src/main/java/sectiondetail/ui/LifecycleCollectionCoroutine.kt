/*
 * Runs the fragment's state collection each time the host's view lifecycle reaches minState. It
 * cancels the collection when the lifecycle drops below that state and restarts it on return.
 */
package sectiondetail.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.zenvevio.sectiondetail.SectionDetailFragment

suspend fun runLifecycleCollection(host: Fragment, minState: Lifecycle.State, fragment: SectionDetailFragment) {
  val lifecycle = host.viewLifecycleOwner.lifecycle
  lifecycle.repeatOnLifecycle(minState) {
      fragment.collectFragmentState(fragment)
  }
}
