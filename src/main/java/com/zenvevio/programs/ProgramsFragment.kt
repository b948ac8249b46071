/*
 * Shows program categories as a ViewPager2 with tabs. It sets the title and back button, installs
 * a CategoryPagerAdapter, and while STARTED collects ProgramsViewModel state, copying
 * subCategories into the fragments list. When that list changes, the adapter is notified and a
 * TabLayoutMediator titles each tab from its Category. Swiping is disabled, so pages change only
 * through the tabs.
 */
package com.zenvevio.programs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.hilt.fragment.CategoryPagerAdapter
import app.hilt.fragment.HiltFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.zenvevio.data.Category
import programs.ui.ProgramsBindingInflater
import uikit.viewBinding

@AndroidEntryPoint

class ProgramsFragment : HiltFragment(25) {

    val viewModel: ProgramsViewModel by viewModels()
    private var title: String? = null

    /**
     * Backs the pages and the tab titles; items are cast to Category when tabs are labelled.
     */
    @JvmField
    val fragments = arrayListOf<Any>()
    val binding by viewBinding(ProgramsBindingInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when there are no arguments or no title key.
        title = arguments?.getString("title")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.iconRow.label.text = requireContext().getString(R.string.programs_title)
        binding.iconRow.firstIcon.setOnClickListener {
            NavHostFragment.findNavController(this).navigateUp()
        }
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = CategoryPagerAdapter(
            this,
            childFragmentManager,
            lifecycle,
            2
        )
        // Cleared on each view creation, so a recreated view compares against an empty list and
        // rebuilds its tabs.
        fragments.clear()
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {
                    // A page and a tab per program category.
                    val categories = it.subCategories.orEmpty()
                    // Lists are compared by content, so an unchanged list skips the rebuild. An
                    // empty or null subCategories equals the cleared list, so no tabs are
                    // attached.
                    if (categories != fragments) {
                        fragments.clear()
                        fragments.addAll(categories)
                        binding.viewPager.adapter?.notifyDataSetChanged()
                        // A new mediator is attached for each change of categories.
                        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                            tab.text = (fragments[position] as Category).title
                        }.attach()
                    }
                }
            }
        }
    }

}
