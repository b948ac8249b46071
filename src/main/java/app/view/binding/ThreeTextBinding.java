/*
 * Builds a detached layout of text views under a ConstraintLayout and returns a binding with three
 * of them. inflate checks four IDs in order and throws, naming the first missing one.
 */
package app.view.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ThreeTextBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout root;

    public final TextView firstTextView;

    public final TextView secondTextView;

    public final TextView thirdTextView;

    public ThreeTextBinding(ConstraintLayout root, TextView firstTextView, TextView secondTextView, TextView thirdTextView) {
        this.root = root;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ThreeTextBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's own layout parameters from XML are not applied; the caller's
        // container supplies them when it is added.
        View view = inflater.inflate(2131558473, null, false);
        // i holds the ID being sought. If the first text is found but the second is not, i is the
        // second ID and that name appears in the message.
        int i = 2131362460;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362460);
        if (textView != null) {
            i = 2131362571;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362571);
            if (textView2 != null) {
                i = 2131362669;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131362669);
                if (textView3 != null) {
                    i = 2131362920;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131362920);
                    if (textView4 != null) {
                        // The first text view found is not passed; the fields hold the views from
                        // the second, third and fourth lookups, in that order.
                        return new ThreeTextBinding((ConstraintLayout) view, textView2, textView3, textView4);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
