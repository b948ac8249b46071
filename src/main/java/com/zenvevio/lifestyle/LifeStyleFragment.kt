/*
 * Hosts a tab pager for lifestyle categories. It takes the "title" argument on creation and
 * returns the bound layout as its view. In onViewCreated it wires the error layout's try-again
 * button, disables swiping on the pager and installs a CategoryPagerAdapter. It then starts
 * observeLifeStyleState on the view lifecycle, passing the fragment and binding for it to update.
 */
package com.zenvevio.lifestyle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.binding.TabbedLayoutBinding as LifeStyleLayoutBinding
import com.zenvevio.data.Category as CategoryTabModel
import kotlinx.coroutines.launch
import app.hilt.fragment.CategoryPagerAdapter
import app.hilt.fragment.FragmentLifestyleBindingInflater
import app.hilt.fragment.HiltFragment
import app.hilt.fragment.observeLifeStyleState
import app.hilt.fragment.ViewClickListener
import com.zenvevio.base.android.extensions.viewBinding

class LifeStyleFragment : HiltFragment(0) {

    var title: String? = null
    val binding: LifeStyleLayoutBinding by viewBinding(FragmentLifestyleBindingInflater.instance)
    val viewModel: LifeStyleCategoryViewModel by viewModels()
    @JvmField val tabs = ArrayList<CategoryTabModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null when there are no arguments or no "title" entry.
        title = arguments?.getString("title")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        binding.errorLayout.tryAgain.setOnClickListener(ViewClickListener(0, this))
        with(binding.pager) {
            // Users cannot swipe between pages, so only code changes the current page.
            isUserInputEnabled = false
            adapter = CategoryPagerAdapter(this@LifeStyleFragment, childFragmentManager, lifecycle, 0)
        }

        // Scoped to the view lifecycle, so observation stops when the view is destroyed and starts
        // again with each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            observeLifeStyleState(this@LifeStyleFragment, Lifecycle.State.STARTED, this@LifeStyleFragment, binding)
        }
    }

}
