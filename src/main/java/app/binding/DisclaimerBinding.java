/*
 * Wraps an inflated row whose required child R.id.text is found once, in bind. The constructor
 * takes views that were already found and checks nothing.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvevio.R;

/**
 * View binding of a single-text row (the disclaimer layout): its text.
 */
public final class DisclaimerBinding implements ViewBinding {
    public final View root;
    public final TextView text;

    public DisclaimerBinding(View root, TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DisclaimerBinding bind(View view) {
        TextView text = ViewBindings.findChildViewById(view, R.id.text);
        // A missing child fails at once with the absent id's resource name, instead of leaving a
        // null field.
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.text)));
        }
        return new DisclaimerBinding(view, text);
    }
}
