package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvevio.R;

/**
 * Binding of an included panel of a form (change password, refer a friend): an error message under a field
 * (include_field_error: a LinearLayout with its text) or, bound with bindFooter, the loading
 * panel (layout_loading), which has no text.
 */
public final class IncludedLayoutBinding implements ViewBinding {

    public final View root;

    public final View conMain;

    public final TextView textView;

    public IncludedLayoutBinding(View root, View conMain, TextView textView) {
        this.root = root;
        this.conMain = conMain;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Binds an included error message; its text view must be there. */
    public static IncludedLayoutBinding bind(View view) {
        TextView textView = ViewBindings.findChildViewById(view, R.id.error_text);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.error_text)));
        }
        return new IncludedLayoutBinding(view, view, textView);
    }

    /** Binds the included loading panel. */
    public static IncludedLayoutBinding bindFooter(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new IncludedLayoutBinding(view, view, null);
    }
}
