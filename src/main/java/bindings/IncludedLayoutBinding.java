/*
 * Wraps one included panel's root with typed references to its children. Which fields are set
 * depends on the factory that built it, and the others stay null, so callers must read only the
 * fields their factory fills. When a required child is missing, a NullPointerException naming the
 * resource is thrown instead of a partly filled binding being returned.
 */
package bindings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvevio.R;

/**
 * Binding of the sign-up screen's included panels: an error message (bind: layout_error_message, its text in
 * textView), a consent row (bindRow: layout_checkbox_row, its check box and text) or the loading panel
 * (bindGroup).
 */
public final class IncludedLayoutBinding implements ViewBinding {

    public final View root;
    public final TextView textView;
    public final TextView tvCheckbox;
    public final CheckBox checkBox;

    public IncludedLayoutBinding(View root, TextView textView, TextView tvCheckbox, CheckBox checkBox) {
        this.root = root;
        this.textView = textView;
        this.tvCheckbox = tvCheckbox;
        this.checkBox = checkBox;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Returns the exception rather than throwing it, so callers write throw missing(...). The
     * message carries the full resource name from getResourceName.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static IncludedLayoutBinding bind(View view) {
        TextView text = ViewBindings.findChildViewById(view, R.id.error_text);
        if (text == null) {
            throw missing(view, R.id.error_text);
        }
        return new IncludedLayoutBinding(view, text, null, null);
    }

    public static IncludedLayoutBinding bindRow(View view) {
        // The check box is looked up before the text, so when both are missing the error names
        // check_box.
        CheckBox checkBox = ViewBindings.findChildViewById(view, R.id.check_box);
        if (checkBox == null) {
            throw missing(view, R.id.check_box);
        }
        TextView text = ViewBindings.findChildViewById(view, R.id.tv_checkbox);
        if (text == null) {
            throw missing(view, R.id.tv_checkbox);
        }
        return new IncludedLayoutBinding(view, null, text, checkBox);
    }

    public static IncludedLayoutBinding bindGroup(View view) {
        // No children are looked up here, so only a null root fails.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new IncludedLayoutBinding(view, null, null, null);
    }
}
