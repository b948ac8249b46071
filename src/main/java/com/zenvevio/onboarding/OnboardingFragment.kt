/*
 * Shows the onboarding survey as a full-width dialog with a horizontal list, one page per survey
 * entry. Each state change is rendered by passing the SuccessState's survey list to the page
 * controller. Option toggles come back through onOptionSelected, which rebuilds the current page's
 * survey and writes it back through updateState. When the view model emits SurveySubmitted, the
 * fragment posts a result to its parent and dismisses itself.
 */
package com.zenvevio.onboarding

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import auth.CredentialsManager
import app.onboarding.HiltFragment as HiltDialogFragment
import app.onboarding.SuccessState
import app.onboarding.SurveySubmitted
import app.onboarding.OnboardingBindingInflater
import app.onboarding.OnboardingEventSink
import extensions.viewBinding
import app.web.OnboardingDialog
import com.zenvevio.data.FragmentRequest
import com.zenvevio.data.OptionItem
import kotlinx.coroutines.launch

class OnboardingFragment : HiltDialogFragment(0),
    OnboardingEventSink {

    lateinit var credentialsManager: CredentialsManager

    private val binding by viewBinding(OnboardingBindingInflater)

    private val viewModel by viewModels<OnBoardingViewModel>()

    override fun viewModel(): OnBoardingViewModel = viewModel

    override fun binding() = binding

    override fun onOptionSelected(item: OptionItem, checked: Boolean) = updateSelection(item, checked)

    private val adapter: OnboardingPageItemController by lazy { OnboardingPageItemController(this) }
    /**
     * Holds the 1-based current page, read and written through the event sink interface;
     * updateSelection subtracts one to index the survey list.
     */
    private var step = 1

    override fun getCurrentIndex(): Int = step

    override fun setCurrentIndex(index: Int) {
        step = index
    }

    override fun onResume() {
        super.onResume()
        // The window size is set on every resume, giving full width and height that wraps the
        // content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            recyclerView.adapter = adapter.adapter
            recyclerView.layoutManager = OnboardingLayoutManager(activity)
            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Events are collected in a child coroutine because the state collect below
                    // never returns; both stop when the view leaves STARTED.
                    launch {
                        viewModel.events.collect {
                            if (it is SurveySubmitted) {
                                // Home shows the survey no more.
                                setFragmentResult(FragmentRequest.ON_BOARDING_REQUEST_KEY, bundleOf(FragmentRequest.ON_BOARDING_RESPONSE_KEY to true))
                                // dismissAllowingStateLoss still dismisses after the fragment's
                                // state has been saved.
                                dismissAllowingStateLoss()
                            }
                        }
                    }
                    // Any state other than SuccessState hands null to the controller.
                    viewModel.state.collect { adapter.setData((it as? SuccessState)?.survey) }
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This throws when no activity is attached.
        val host = activity!!
        val dialogTheme = theme
        return OnboardingDialog(this, host, dialogTheme, 1)
    }

    fun updateSelection(item: OptionItem, checked: Boolean) {
        val viewModel = viewModel

        // For example, step 1 edits survey[0] and step 3 edits survey[2].
        val position = step - 1

        // Precondition: the survey must be loaded; any state other than SuccessState makes this
        // cast throw.
        val success = viewModel.state.value as SuccessState
        val surveys = success.survey.mapIndexed { index, survey ->
            when (index) {
                position -> {
                    // Only the option whose key equals item.key takes the new checked value; when
                    // no key matches, the page keeps the same selections.
                    val options = survey.options.map { option ->
                        when (item.key) {
                            option.key -> option.copy(isSelected = checked)
                            else -> option
                        }
                    }
                    // The page is marked skipped when no option is left selected; for example,
                    // unchecking the only selected option sets isSkipped to true.
                    survey.copy(options = options.toMutableList(), isSkipped = options.filter { it.isSelected }.isEmpty())
                }
                else -> survey
            }
        }
        // The transform ignores its argument and writes the copy built from the state read above,
        // so that read and this write must stay together.
        viewModel.updateState { success.copy(survey = surveys) }
    }
}
