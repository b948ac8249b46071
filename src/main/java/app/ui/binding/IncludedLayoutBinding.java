package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvevio.R;

/**
 * Binding of the sign-in screen's included panels: an error message (layout_error_message: a LinearLayout
 * with its text) or, bound with bindAlternate, the loading panel, which has no text.
 */
public final class IncludedLayoutBinding implements ViewBinding {

    public final View root;

    public final TextView text;

    public IncludedLayoutBinding(View root, TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Binds an included error message; its text view must be there. */
    public static IncludedLayoutBinding bind(View view) {
        TextView text = ViewBindings.findChildViewById(view, R.id.error_text);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.error_text)));
        }
        return new IncludedLayoutBinding(view, text);
    }

    /** Binds the included loading panel. */
    public static IncludedLayoutBinding bindAlternate(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new IncludedLayoutBinding(view, null);
    }
}
