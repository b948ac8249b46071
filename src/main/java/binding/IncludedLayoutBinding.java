package binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of the reset-link-sent screen's included primary action (the open-mail-app button panel). */
public final class IncludedLayoutBinding implements ViewBinding {

    public final View root;

    public IncludedLayoutBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static IncludedLayoutBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new IncludedLayoutBinding(view);
    }
}
