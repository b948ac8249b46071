/*
 * Wraps an included panel's root view as a view binding; bind requires the error text view inside
 * it and throws, naming the missing id's resource, when it is absent, while bindAlt wraps the root
 * alone.
 */
package includes;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvevio.R;

/**
 * Binding of the reset-link screen's included panels: the error message (bind: layout_error_message, its text
 * in label) or the loading panel (bindAlt).
 */
public final class IncludedLayoutBinding implements ViewBinding {

    public final View root;
    /**
     * Null on a binding made by bindAlt, so check it before use.
     */
    public final TextView label;

    public IncludedLayoutBinding(View root, TextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static IncludedLayoutBinding bind(View view) {
        TextView label = ViewBindings.findChildViewById(view, R.id.error_text);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.error_text)));
        }
        return new IncludedLayoutBinding(view, label);
    }

    public static IncludedLayoutBinding bindAlt(View view) {
        // Fails at once with the argument's name rather than at a later use of root.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new IncludedLayoutBinding(view, null);
    }
}
