/*
 * Holds the developer-settings screen's root, its header card binding and a switch in public final
 * fields. The constructor stores them unchecked, and getRoot returns the same root field.
 */
package com.zenvevio.splash.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.binding3.HeaderCardBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Binding of fragment_dev_settings (made by app.splash.DevSettingsBindingInflater): the header card (settings)
 * and the logging switch (toggle).
 */
public final class FragmentDevSettingsBinding implements ViewBinding {

    public final LinearLayout root;
    public final HeaderCardBinding settings;
    /**
     * Typed as the Material switch, so callers use its checked-state API without a cast.
     */
    public final SwitchMaterial toggle;

    public FragmentDevSettingsBinding(LinearLayout root, HeaderCardBinding settings, SwitchMaterial toggle) {
        this.root = root;
        this.settings = settings;
        this.toggle = toggle;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
