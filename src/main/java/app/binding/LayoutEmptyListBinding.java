/*
 * Binds an inflated row to its R.id.message child once, in bind, so callers read the message view
 * from a field. The public constructor accepts any views unchecked.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvevio.R;

/**
 * View binding of the empty-list row: its message.
 */
public final class LayoutEmptyListBinding implements ViewBinding {
    public final View root;
    public final TextView message;

    public LayoutEmptyListBinding(View root, TextView message) {
        this.root = root;
        this.message = message;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LayoutEmptyListBinding bind(View view) {
        TextView message = ViewBindings.findChildViewById(view, R.id.message);
        // Without that child the binding is never built, and the exception names the missing id's
        // resource.
        if (message == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.message)));
        }
        return new LayoutEmptyListBinding(view, message);
    }
}
