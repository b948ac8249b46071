/*
 * Shows nutrition posts in a RecyclerView fed by a NutritionController's adapter. onCreate takes
 * the tab position from the arguments. onViewCreated wires the list and launches a
 * PostsLifecycleCollector, which, while started, collects scroll-to-top events, this fragment's
 * NutritionViewModel state and the activity-wide refresh state. openPostUrl passes a post's url to
 * the injected router with this fragment's nav controller.
 */
package app.nutrition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerBinding as FragmentNutritionPostsBinding
import app.hilt.fragment.HiltFragment
import androidx.navigation.fragment.NavHostFragment
import app.router.DeepLinkRouter
import com.zenvevio.base.android.extensions.viewBinding
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.zenvevio.base.android.shareviewmodel.RefreshSharedViewModel
import com.zenvevio.data.Post
import com.zenvevio.nutrition.NutritionController
import com.zenvevio.nutrition.NutritionViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class NutritionPostsFragment : HiltFragment(5), NutritionPostsListener {

    /**
     * Stays 0 when arguments are absent or lack KEY_TAB_POSITION; only tab 0 shows
     * tvForSmoothCarousalScrollIssue.
     */
    var tabPosition = 0

    val binding: FragmentNutritionPostsBinding by viewBinding(PostsBindingInflater)

    @Inject
    lateinit var router: DeepLinkRouter

    val controller: NutritionController by lazy { NutritionController(this) }

    val nutritionViewModel: NutritionViewModel by viewModels()

    /**
     * Scoped to the activity, so every fragment in it that requests this type gets the same
     * instance.
     */
    val refreshViewModel: RefreshSharedViewModel by activityViewModels()

    val items = mutableListOf<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns before requireArguments, which would throw when no arguments were set.
        arguments ?: return
        // The category argument is read but not kept.
        requireArguments().getString("KEY_POST_CATEGORY", "")
        tabPosition = requireArguments().getInt("KEY_TAB_POSITION", 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding

        b.tvForSmoothCarousalScrollIssue.visibility = if (tabPosition == 0) View.VISIBLE else View.GONE

        val ctrl = controller
        b.list.adapter = ctrl.adapter
        b.list.layoutManager = LinearLayoutManager(requireContext())
        b.list.itemAnimator = null

        EpoxyVisibilityTracker().attach(b.list)

        val scope = Lifecycle.State.STARTED
        val collector = PostsLifecycleCollector(this, scope, binding, this)
        // Launched in the view lifecycle scope, so the collectors end when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { collector.collect() }
    }

    fun openPostUrl(post: Post) {
        // A null url is passed on as an empty string.
        router.openNutritionUrl(NavHostFragment.findNavController(this), post.url ?: "")
    }

    companion object
}
