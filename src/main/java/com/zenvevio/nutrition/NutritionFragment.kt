package com.zenvevio.nutrition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenvevio.nutrition.databinding.FragmentNutritionBinding
import app.hilt.fragment.CategoryPagerAdapter
import dagger.hilt.android.AndroidEntryPoint
import extensions.viewBinding
import kotlinx.coroutines.launch
import M6.zzbb

@AndroidEntryPoint
class NutritionFragment : Fragment() {

    val binding: FragmentNutritionBinding by viewBinding(FragmentNutritionBinding::inflate)

    private var title: String? = null

    private val categoryViewModel: NutritionCategoryViewModel by viewModels()

    private val fragments = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the arguments are missing or have no title.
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

        binding.toolbar.backButton.setOnClickListener { zzbb.zzi(this).zzo() }

        // Pages change only from code, never by swiping.
        binding.viewPager.isUserInputEnabled = false
        // Built with the fragment's own lifecycle and childFragmentManager, not the view
        // lifecycle.
        val adapter = CategoryPagerAdapter(
            this,
            childFragmentManager,
            lifecycle
        )
        binding.viewPager.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The emitted value is not used here; each emission only makes the adapter refresh
                // all pages.
                categoryViewModel.categories.collect {
                    binding.viewPager.adapter?.notifyDataSetChanged()
                }
            }
        }

    }

    }
