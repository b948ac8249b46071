package com.zenvevio.sectiondetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.zenvevio.playlistdetail.databinding.FragmentSectionDetailBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.router.DeepLinkRouter
import sectiondetail.ui.LifecycleCollectionCoroutine
import sectionui.SectionDetailCallbacks
import viewbinding.viewBinding

@AndroidEntryPoint
class SectionDetailFragment : Fragment(), SectionDetailCallbacks {

    @Inject
    lateinit var router: DeepLinkRouter

    private val binding by viewBinding(FragmentSectionDetailBinding::inflate)

    val viewModel: SectionDetailViewModel by viewModels()

    /**
     * Lazy, so the controller is first created when onViewCreated reads its adapter.
     */
    private val controller by lazy {
        SectionDetailController(this)
    }

    /**
     * Without this tracker attached, Epoxy reports no visibility changes, so the loader never
     * triggers paging.
     */
    private val visibilityTracker = EpoxyVisibilityTracker()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Attached to this RecyclerView so LoadingViewModel visibility changes reach the
            // controller.
            visibilityTracker.attach(this)
            adapter = controller.adapter
        }

        // Runs in the view lifecycle scope, so collection ends when the view is destroyed even if
        // the fragment lives on.
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollectionCoroutine(this, Lifecycle.State.STARTED, null, this)
        )
    }


}
