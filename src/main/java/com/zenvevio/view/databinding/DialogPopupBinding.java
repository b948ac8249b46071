/*
 * Binds the popup dialog's four text views in a detached tree. inflate looks for title, message,
 * positive and negative in that order, nesting each check inside the previous one. It constructs
 * the binding once all four are present; otherwise it throws, naming the id that failed.
 */
package com.zenvevio.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvevio.R;

/** Binding of dialog_popup: the title (fourthView), message (thirdView), positive (secondView) and negative buttons. */
public final class DialogPopupBinding implements ViewBinding {

    public final LinearLayout root;
    public final TextView fourthView;
    public final TextView thirdView;
    public final TextView secondView;
    public final TextView negativeBtn;

    public DialogPopupBinding(LinearLayout root, TextView fourthView, TextView thirdView, TextView secondView, TextView negativeBtn) {
        this.root = root;
        this.fourthView = fourthView;
        this.thirdView = thirdView;
        this.secondView = secondView;
        this.negativeBtn = negativeBtn;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static DialogPopupBinding inflate(LayoutInflater inflater) {
        // Null parent: the dialog code must set this root as its content itself.
        View view = inflater.inflate(R.layout.dialog_popup, null, false);
        // id tracks the lookup in progress so the throw at the end reports the missing view. If
        // popup_message is absent, the message names popup_message.
        int id = R.id.popup_title;
        TextView title = ViewBindings.findChildViewById(view, id);
        if (title != null) {
            id = R.id.popup_message;
            TextView message = ViewBindings.findChildViewById(view, id);
            if (message != null) {
                id = R.id.popup_positive;
                TextView positive = ViewBindings.findChildViewById(view, id);
                if (positive != null) {
                    id = R.id.popup_negative;
                    TextView negative = ViewBindings.findChildViewById(view, id);
                    if (negative != null) {
                        // The views are passed by position, and all four share the TextView type,
                        // so reordering them here compiles but changes which text lands in which
                        // field.
                        return new DialogPopupBinding((LinearLayout) view, title, message, positive, negative);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. A wrong root type fails after the lookups, at
        // the cast above, with ClassCastException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
