/*
 * Relays a CompoundButton's checked-state changes for an onboarding survey option to static
 * OnboardingPageItemController handlers. It passes the stored controller and survey along with the
 * button and its new state.
 */
package app.onboarding;

import android.widget.CompoundButton;

import com.zenvevio.data.OnBoardingSurvey;
import com.zenvevio.onboarding.OnboardingPageItemController;

public final class OnboardingCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final OnboardingPageItemController controller;
    public final OnBoardingSurvey survey;
    /**
     * 0 selects onPrimaryOptionChecked; every other value selects onSecondaryOptionChecked.
     */
    public final int variant;

    public OnboardingCheckedListener(OnboardingPageItemController onboardingPageItemController, OnBoardingSurvey onBoardingSurvey, int i) {
        this.variant = i;
        this.controller = onboardingPageItemController;
        this.survey = onBoardingSurvey;
    }

    /**
     * Holds no state, so each toggle is forwarded as it comes.
     */
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.variant) {
            case 0:
                OnboardingPageItemController.onPrimaryOptionChecked(this.controller, this.survey, compoundButton, z);
                break;
            default:
                OnboardingPageItemController.onSecondaryOptionChecked(this.controller, this.survey, compoundButton, z);
                break;
        }
    }
}
