package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class that holds a single root view.
 */
public final class RootViewBinding implements ViewBinding {

    public final View root;

    /**
     * The root is stored as given, with no lookup or cast.
     */
    public RootViewBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
