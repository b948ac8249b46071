/*
 * Adapts the zzax callback to OnboardingPageItemController: each zzj call is forwarded, with the
 * stored controller, to one of two static handlers chosen by variant.
 */
package app.onboarding;

import onboarding.OnboardingPageItemView;
import onboarding.OnboardingPageItemViewHolder;

import android.view.View;

import com.airbnb.epoxy.zzax;
import com.airbnb.epoxy.zzy;
import com.zenvevio.onboarding.OnboardingPageItemController;

public final class OnboardingClickListener implements zzax {
    public final OnboardingPageItemController controller;
    public final int variant;

    public OnboardingClickListener(OnboardingPageItemController onboardingPageItemController, int i) {
        this.variant = i;
        this.controller = onboardingPageItemController;
    }

    /**
     * The model and the second argument are cast to OnboardingPageItemView and
     * OnboardingPageItemViewHolder, so other types throw ClassCastException. Variant 0 goes to
     * onPrimaryItemClick, all others to onSecondaryItemClick.
     */
    @Override
    public final void zzj(zzy model, Object obj, View view, int i) {
        switch (this.variant) {
            case 0:
                OnboardingPageItemController.onPrimaryItemClick(this.controller, (OnboardingPageItemView) model, (OnboardingPageItemViewHolder) obj, view, i);
                break;
            default:
                OnboardingPageItemController.onSecondaryItemClick(this.controller, (OnboardingPageItemView) model, (OnboardingPageItemViewHolder) obj, view, i);
                break;
        }
    }
}
