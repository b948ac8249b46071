package app.state.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the included empty/error state panel. The panel's root is its container conEmpty, so
 * bind looks up no child.
 */
public final class ErrorStateBinding implements ViewBinding {

    public final ConstraintLayout conEmpty;

    public final ConstraintLayout root;

    // The panel's message and its retry button (the error_state layout's views; null in a panel without them).
    public TextView messageView;

    public Button tryAgain;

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
        ErrorStateBinding binding = new ErrorStateBinding(constraintLayout, constraintLayout);
        binding.messageView = view.findViewById(com.zenvevio.R.id.error_message);
        binding.tryAgain = view.findViewById(com.zenvevio.R.id.try_again);
        return binding;
    }
}
