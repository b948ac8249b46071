package errorstate;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvevio.R;

/**
 * Binding of an included empty state with a title (label) and a message under it, as the watch-history
 * screen includes it.
 */
public final class ErrorStateBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final TextView label;

    public final TextView message;

    public ErrorStateBinding(ConstraintLayout root, TextView label, TextView message) {
        this.root = root;
        this.label = label;
        this.message = message;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /** Binds an included view; its root must be a ConstraintLayout holding label and message. */
    public static ErrorStateBinding bind(View view) {
        int id = R.id.label;
        TextView label = ViewBindings.findChildViewById(view, id);
        if (label != null) {
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(view, id);
            if (message != null) {
                return new ErrorStateBinding((ConstraintLayout) view, label, message);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
