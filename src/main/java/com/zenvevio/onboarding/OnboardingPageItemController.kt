/*
 * Builds one Epoxy survey-page model per onboarding survey and wires each page's buttons back to
 * the hosting screen. Option buttons find the tapped option by matching the button's label and
 * report it with its selected flag. Next and previous read and replace the SuccessState held by
 * the view model, then either flag the page, submit the answers or scroll on. Next and previous
 * cast the event sink to OnboardingFragment, so these callbacks throw a ClassCastException if any
 * other sink is passed in.
 */
package com.zenvevio.onboarding

import com.airbnb.epoxy.TypedEpoxyController
import com.zenvevio.data.OnBoardingSurvey
import onboardingmodels.surveyPage
import app.onboarding.OnboardingEventSink as OnboardingAdapterCallbacks
import app.onboarding.SuccessState

class OnboardingPageItemController(
    private val adapterCallbacks: OnboardingAdapterCallbacks
) : TypedEpoxyController<List<OnBoardingSurvey>>() {
    override fun buildModels(data: List<OnBoardingSurvey>?) {
        // A null list builds no models, so the list stays empty.
        data?.let { addOnboardingPage(it) }
    }

    private fun addOnboardingPage(data: List<OnBoardingSurvey>) {
        data.forEachIndexed { index, onboardingPage ->
            surveyPage {
                // Ids come from the index, so a page keeps its id only while the order of the list
                // is unchanged.
                id("Survey$index")
                data(onboardingPage)
                // Positions are 1-based: the page at index 0 shows position 1.
                position(index + 1)
                dataNotSelected(onboardingPage.dataNotSelected)
                listSize(data.size)

                optionLeftCallback { button, selected ->
                    adapterCallbacks.onOptionSelected(
                        onboardingPage.options.first {
                            // first throws if no option's text equals the button label; if two
                            // options share a label, the earlier one is reported.
                            it.text == button.text.toString()
                        }, selected
                    )
                }

                optionRightCallback { button, selected ->
                    adapterCallbacks.onOptionSelected(
                        onboardingPage.options.first {
                            it.text == button.text.toString()
                        }, selected
                    )
                }

                nextCallback { _, _, _, pos ->
                    val currentState = (adapterCallbacks as OnboardingFragment).viewModel().state.value
                    // pos indexes the survey list in the current state; if the state is not a
                    // SuccessState, the list is taken as empty and the page counts as unanswered.
                    val optionsSelected = (currentState as? SuccessState)?.survey?.get(pos)?.options?.filter { it.isSelected } ?: emptyList()
                    if (optionsSelected.isEmpty()) {
                        adapterCallbacks.viewModel().let { viewModel ->
                            val success = viewModel.state.value as SuccessState
                            // Only the page at pos is copied with dataNotSelected set. With four
                            // pages and pos 2, only the third page changes.
                            val surveys = success.survey.mapIndexed { surveyIndex: Int, surveyItem: OnBoardingSurvey ->
                                if (surveyIndex == pos) {
                                    surveyItem.copy(
                                        dataNotSelected = true
                                    )
                                } else surveyItem
                            }
                            viewModel.updateState {
                                success.copy(survey = surveys)
                            }
                        }
                    } else {
                        // Answers are submitted once currentIndex equals the number of surveys (0
                        // when the state is not a SuccessState); otherwise the list scrolls on.
                        if (adapterCallbacks.currentIndex == ((adapterCallbacks.viewModel().state.value as? SuccessState)?.survey?.size ?: 0))
                            adapterCallbacks.viewModel().submitAnswers()
                        else {
                            // The post-increment scrolls to the old index and then advances it:
                            // with currentIndex 1, it scrolls to position 1 and currentIndex
                            // becomes 2.
                            adapterCallbacks.binding().recyclerView.smoothScrollToPosition(adapterCallbacks.currentIndex++)
                        }
                    }
                }

                prevCallback { _, _, _, _ ->
                    val fragment = (adapterCallbacks as OnboardingFragment)
                    val prevIndex = fragment.currentIndex - 1

                    fragment.viewModel().let { viewModel ->
                        val userLoginData = viewModel.state.value as? SuccessState
                        if (userLoginData != null) {
                            val surveys = userLoginData.survey.mapIndexed { index: Int, onBoardingSurvey: OnBoardingSurvey ->
                                if (index >= prevIndex) {
                                    onBoardingSurvey.copy(
                                        isSkipped = true
                                    )
                                } else onBoardingSurvey
                            }
                            viewModel.updateState {
                                userLoginData.copy(survey = surveys)
                            }
                            // The state holding the skipped flags is replaced before the answers
                            // are submitted.
                            viewModel.submitAnswers()
                        }
                    }
                }
            }
        }
    }
}
