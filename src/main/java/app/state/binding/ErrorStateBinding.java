package app.state.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the included empty/error state panel. The panel's root is its container conEmpty, so
 * bind looks up no child.
 */
public final class ErrorStateBinding implements ViewBinding {

    public final ConstraintLayout conEmpty;

    public final ConstraintLayout root;

    public ErrorStateBinding(ConstraintLayout root, ConstraintLayout conEmpty) {
        this.root = root;
        this.conEmpty = conEmpty;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Binds an included view; its root must be a ConstraintLayout.
     */
    public static ErrorStateBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        return new ErrorStateBinding(constraintLayout, constraintLayout);
    }
}
