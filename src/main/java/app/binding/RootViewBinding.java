package app.binding;

import android.view.View;

import I0.zza;

/**
 * A view binding class that holds a single root view.
 */
public final class RootViewBinding implements zza {

    public final View root;

    /**
     * The root is stored as given, with no lookup or cast.
     */
    public RootViewBinding(View root) {
        this.root = root;
    }
}
