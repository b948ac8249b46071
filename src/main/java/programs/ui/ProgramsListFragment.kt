/*
 * Shows a program list in a RecyclerView fed by an Epoxy controller. The list's tab position comes
 * from the arguments that newInstance sets. onCreate reads those arguments only when this fragment
 * sits inside a parent fragment; otherwise tabPosition stays 0. onViewCreated connects the
 * adapter, layout manager and visibility tracker. It then runs two collectors that restart each
 * time the view lifecycle reaches STARTED.
 */
package programs.ui

import app.hilt.fragment.HiltFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.zenvevio.programs.ProgramListViewModel
import com.zenvevio.programs.ProgramsController
import databinding.ProgramsListBinding as FragmentProgramsListBinding
import uikit.viewBinding
import programlist.ProgramsCallbacks as HomeCallbacks
import app.router.DeepLinkRouter

import kotlinx.coroutines.launch

class ProgramsListFragment : HiltFragment(26), HomeCallbacks {

    val binding by viewBinding(ProgramsListBindingInflater)

    val controller by lazy { ProgramsController(this) }

    val items = ArrayList<Any>()

    var tabPosition: Int = 0

    val viewModel by viewModels<ProgramListViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no parent fragment the arguments are never read, so tabPosition keeps 0 and the
        // spacer view below is shown.
        if (parentFragment == null) {
            return
        }
        // The category argument is read but not kept.
        requireArguments().getString("KEY_POST_CATEGORY", "")
        tabPosition = requireArguments().getInt("KEY_TAB_POSITION", 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // Only the first tab shows this view. For example, tabPos 2 gives GONE, which also
            // frees its layout space.
            tvForSmoothCarousalScrollIssue.visibility =
                if (tabPosition == 0) View.VISIBLE else View.GONE

            recyclerView.adapter = controller.adapter

            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.itemAnimator = null
            EpoxyVisibilityTracker().attach(recyclerView)

            viewLifecycleOwner.lifecycleScope.launch {
                // Both collectors are cancelled when the view drops below STARTED and relaunched
                // when it returns. The outer scope ends with the view lifecycle.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch {
                        ProgramListStateCollector(this@ProgramsListFragment, binding).collect()
                    }
                    launch { ProgramListCollector(binding).collect() }
                }
            }
        }
    }

    companion object {
        fun newInstance(
            tabId: String?,
            tabPos: Int,
        ): ProgramsListFragment = ProgramsListFragment().apply {
            // These keys must match the ones onCreate reads.
            arguments = Bundle().apply {
                putString("KEY_POST_CATEGORY", tabId)
                putInt("KEY_TAB_POSITION", tabPos)
            }
        }
    }

    /** Opens a program's page; set by the fragment base. */
    lateinit var router: DeepLinkRouter
}
