/*
 * Shows one tab of LifeStyle posts in a RecyclerView fed by an Epoxy controller. The tab's
 * position is read from the arguments set by newInstance. While the view is at least STARTED, it
 * runs three collectors: the view model's page state, the shared event bus for scroll-to-top, and
 * the activity-wide refresh state. repeatOnLifecycle cancels these collectors when the view drops
 * below STARTED and relaunches them when it returns.
 */
package app.hilt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.router.DeepLinkRouter
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.zenvevio.base.android.shareviewmodel.RefreshSharedViewModel
import com.zenvevio.lifestyle.LifeStyleController
import com.zenvevio.lifestyle.LifeStyleViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.RecyclerBinding as FragmentLifestylePostsBinding
import com.zenvevio.base.android.extensions.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * This fragment shows the LifeStyle posts of one tab.
 *
 * It uses a Epoxy controller to define the UI.
 */
@AndroidEntryPoint
class LifeStylePostsFragment : HiltFragment(1), StateMarker {

    companion object {
        private const val KEY_POST_CATEGORY = "KEY_POST_CATEGORY"
        private const val KEY_TAB_POSITION = "KEY_TAB_POSITION"

        fun newInstance(
            postCategory: String,
            tabPosition: Int
        ) = LifeStylePostsFragment().apply {
            // The framework restores arguments when it recreates the fragment, so the category and
            // tab position come back after process death.
            arguments = bundleOf(
                KEY_POST_CATEGORY to postCategory,
                KEY_TAB_POSITION to tabPosition
            )
        }
    }

    @Inject
    lateinit var router: DeepLinkRouter

    val viewModel: LifeStyleViewModel by viewModels()

    val refreshViewModel: RefreshSharedViewModel by activityViewModels()

    val items: ArrayList<Any> = ArrayList()
    var tabPosition: Int = 0

    /**
     * The Epoxy controller for this fragment.
     */
    val controller: LifeStyleController by lazy {
        LifeStyleController(
            this
        )
    }

    val binding by viewBinding(PostsBindingInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments, tabPosition keeps its default 0, so the fragment acts as the first
        // tab.
        arguments?.apply {
            getString(KEY_POST_CATEGORY, "")
            tabPosition = getInt(KEY_TAB_POSITION, 0)
        } ?: return
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Only tab 0 starts with this view visible; ViewModelCollectorJob toggles it again
            // while a page loads.
            tvForSmoothCarousalScrollIssue.isVisible = tabPosition == 0

            controller.adapter.apply {
                list.adapter = this
                list.layoutManager = LinearLayoutManager(requireContext())
                // A null item animator turns off RecyclerView change animations when the
                // controller rebuilds its models.
                list.itemAnimator = null
            }
            // Lets Epoxy models get visibility callbacks as the list scrolls.
            EpoxyVisibilityTracker().attach(list)
        }

        // The collectors get this binding instance directly rather than reading the delegate from
        // inside the coroutine.
        val bindingView = binding
        viewLifecycleOwner.lifecycleScope.launch {
            // Stopping the fragment cancels all three child collectors; starting it again creates
            // fresh collector objects.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collector never completes, so each runs in its own child coroutine
                launch { ViewModelCollectorJob(this@LifeStylePostsFragment, bindingView).collect() }
                launch { BindingCollectorJob(bindingView).collect() }
                // Receives the fragment itself because it reads the activity-scoped
                // refreshViewModel through it.
                launch { RefreshCollectorJob(this@LifeStylePostsFragment).collect() }
            }
        }
    }
}
