/*
 * Holds the onboarding layout's root, an inner container and the page list. The class has no
 * inflate or bind, so all three views must come from whoever calls the constructor.
 */
package com.zenvevio.onboarding.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_onboarding (made by app.onboarding.OnboardingBindingInflater): the survey's page list.
 */
public final class FragmentOnboardingBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final RecyclerView recyclerView;

    public FragmentOnboardingBinding(ConstraintLayout root, ConstraintLayout container, RecyclerView recyclerView) {
        this.root = root;
        this.container = container;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
