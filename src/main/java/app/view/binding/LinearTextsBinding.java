/*
 * Holds a LinearLayout root with four text views and a divider typed as plain View, so any view
 * class can fill that slot. There is no factory, and the constructor stores whatever views it
 * receives without checks.
 */
package app.view.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LinearTextsBinding implements androidx.viewbinding.ViewBinding {

    public final LinearLayout root;

    public final TextView firstTextView;

    public final TextView secondTextView;

    public final View dividerView;

    public final TextView thirdTextView;

    public final TextView fourthTextView;

    public LinearTextsBinding(LinearLayout root, TextView firstTextView, TextView secondTextView, View dividerView, TextView thirdTextView, TextView fourthTextView) {
        this.root = root;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.dividerView = dividerView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
