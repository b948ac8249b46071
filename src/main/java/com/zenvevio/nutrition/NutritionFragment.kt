/*
 * Shows nutrition categories in a ViewPager2 that the user can't swipe. The title comes from the
 * fragment arguments in onCreate, and NutritionCategoryCollector fills the page from the category
 * view model while the view is started.
 */
package com.zenvevio.nutrition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.TabbedLayoutBinding as FragmentNutritionBinding
import app.hilt.fragment.HiltFragment
import app.hilt.fragment.ViewClickListener
import app.nutrition.NutritionBindingInflater
import app.nutrition.NutritionCategoryCollector
import com.zenvevio.data.Category
import app.hilt.fragment.CategoryPagerAdapter
import dagger.hilt.android.AndroidEntryPoint
import com.zenvevio.base.android.extensions.viewBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NutritionFragment : HiltFragment(4) {

    val binding: FragmentNutritionBinding by viewBinding(NutritionBindingInflater.inflater)

    /**
     * Null when the arguments are missing or hold no "title" entry.
     */
    var title: String? = null

    val categoryViewModel: NutritionCategoryViewModel by viewModels()

    /**
     * Exposed as a plain field so code outside Kotlin can reach the list directly.
     */
    @JvmField val tabs = ArrayList<Category>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = arguments?.getString("title")

    }
     override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The error layout's try-again button gets a shared click listener built with this
        // fragment.
        binding.errorLayout.tryAgain.setOnClickListener(ViewClickListener(10, this))

        binding.pager.isUserInputEnabled = false
        // The page fragments are created through childFragmentManager and the fragment's own
        // lifecycle, so they belong to this fragment.
        val adapter = CategoryPagerAdapter(
            this,
            childFragmentManager,
            lifecycle,
            1
        )
        binding.pager.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Cancelled when the view stops and started again with the same binding at each
                // start.
                NutritionCategoryCollector(binding, this@NutritionFragment).collect()
            }
        }

    }

    }
