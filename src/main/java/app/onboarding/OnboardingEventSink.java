package app.onboarding;

import com.zenvevio.data.OptionItem;
import com.zenvevio.onboarding.OnBoardingViewModel;
import com.zenvevio.onboarding.databinding.FragmentOnboardingBinding;

/**
 * The onboarding survey's screen as its page list calls it: an option was ticked or unticked, the view model
 * and binding, and the one-based number of the page shown.
 */
public interface OnboardingEventSink {

    void onOptionSelected(OptionItem item, boolean checked);

    OnBoardingViewModel viewModel();

    FragmentOnboardingBinding binding();

    int getCurrentIndex();

    void setCurrentIndex(int index);
}
