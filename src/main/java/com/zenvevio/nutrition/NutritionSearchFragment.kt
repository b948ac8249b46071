/*
 * Runs a nutrition search screen. Text typed into the form's input field is written into the view
 * model's query, and a debounce job started in the view's scope turns that query into searches.
 * The view model's results flow is pushed into the search controller, whose adapter backs the
 * list. Both coroutines live in viewLifecycleOwner's scope, so a recreated view starts fresh ones.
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
import app.hilt.fragment.HiltFragment
import app.hilt.fragment.ViewClickListener
import app.router.DeepLinkRouter
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import app.nutrition.QueryDebounceJob
import app.nutrition.NutritionSearchListener
import app.nutrition.SearchBindingInflater
import app.ui.lambdas.DispatchingClickListener
import com.zenvevio.base.android.extensions.viewBinding
import kotlinx.coroutines.launch

class NutritionSearchFragment : HiltFragment(6), NutritionSearchListener {

    lateinit var router: DeepLinkRouter
    private val binding by viewBinding(SearchBindingInflater)

    private val searchController = NutritionSearchController(this)
    @JvmField
    val viewModel: Lazy<NutritionViewModel> = viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout comes from the binding delegate, so the inflater and container are not used
        // here.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val model = viewModel.value
        // Each query that stays unchanged for 300 ms is searched. This runs in the view's scope, so it
        // ends with this view and the next view starts its own.
        viewLifecycleOwner.lifecycleScope.launch {
            QueryDebounceJob(model).run()
        }

        with(binding) {
            epoxyList.adapter = searchController.adapter
            (form.inputField as EditText).doAfterTextChanged { viewModel.value.query.value = it.toString() }
            form.root.setOnClickListener(DispatchingClickListener(form, 4, this@NutritionSearchFragment))
            form.imageView.setOnClickListener(ViewClickListener(11, this@NutritionSearchFragment))
            viewLifecycleOwner.lifecycleScope.launch {
                // Results are collected only while the view is at least STARTED. Because results
                // is a StateFlow, the controller gets the latest value again when the view returns
                // to the foreground.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.value.results.collect { searchController.setData(it) }
                }
            }
        }
    }
}
