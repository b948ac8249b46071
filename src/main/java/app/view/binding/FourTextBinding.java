/*
 * Binds a layout of four text views under a ConstraintLayout. inflate builds it detached, looks up
 * the four texts in order, and returns a binding only when all are present; otherwise it throws,
 * naming the first missing ID.
 */
package app.view.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FourTextBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout root;

    public final TextView firstTextView;

    public final TextView secondTextView;

    public final TextView thirdTextView;

    public final TextView fourthTextView;

    public FourTextBinding(ConstraintLayout root, TextView firstTextView, TextView secondTextView, TextView thirdTextView, TextView fourthTextView) {
        this.root = root;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FourTextBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(2131558470, null, false);
        // i tracks the ID currently sought. If the first two lookups succeed and the third returns
        // null, i holds the third ID and that name goes into the message.
        int i = 2131362571;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362571);
        if (textView != null) {
            i = 2131362669;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362669);
            if (textView2 != null) {
                i = 2131362989;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131362989);
                if (textView3 != null) {
                    i = 2131362991;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131362991);
                    if (textView4 != null) {
                        // Argument order matches lookup order, so firstTextView is the first ID
                        // checked and fourthTextView the last.
                        return new FourTextBinding((ConstraintLayout) view, textView, textView2, textView3, textView4);
                    }
                }
            }
        }
        // Any lookup that returns null ends the nesting and lands here.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
