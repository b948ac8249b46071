/*
 * Wraps an already inflated view tree. bind searches the given root for seven text views and one
 * linear layout, and returns a binding only if every lookup succeeds; otherwise it throws with the
 * name of the first missing ID. It creates no views, so the caller owns and supplies the
 * hierarchy.
 */
package app.view.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class FrameTextsBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Set from the constructor's firstTextView argument, which bind fills with the first text view
     * it finds.
     */
    public final TextView errorLabel;

    public final TextView secondTextView;

    public final TextView thirdTextView;

    public final TextView fourthTextView;

    public final TextView fifthTextView;

    public final TextView sixthTextView;

    public final TextView seventhTextView;

    /**
     * Holds the LinearLayout passed as the constructor's last argument, which is the eighth and
     * final view bind looks up.
     */
    public final LinearLayout validations;

    public final FrameLayout root;

    /**
     * Parameter and field names differ for the first and last views: firstTextView goes to
     * errorLabel and linearLayout goes to validations, so callers read them under the field names.
     */
    public FrameTextsBinding(FrameLayout root, TextView firstTextView, TextView secondTextView, TextView thirdTextView, TextView fourthTextView, TextView fifthTextView, TextView sixthTextView, TextView seventhTextView, LinearLayout linearLayout) {
        this.root = root;
        this.errorLabel = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        this.sixthTextView = sixthTextView;
        this.seventhTextView = seventhTextView;
        this.validations = linearLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * The view must be this layout's root and a FrameLayout; each ID is searched for below it.
     */
    public static FrameTextsBinding bind(View view) {
        // i is updated before every lookup so the exception names the exact missing ID. With all
        // seven texts found but no linear layout, the last ID is reported.
        int i = 2131362184;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362184);
        if (textView != null) {
            i = 2131362639;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362639);
            if (textView2 != null) {
                i = 2131363009;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131363009);
                if (textView3 != null) {
                    i = 2131363010;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131363010);
                    if (textView4 != null) {
                        i = 2131363011;
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131363011);
                        if (textView5 != null) {
                            i = 2131363012;
                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, 2131363012);
                            if (textView6 != null) {
                                i = 2131363013;
                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, 2131363013);
                                if (textView7 != null) {
                                    i = 2131363014;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363014);
                                    if (linearLayout != null) {
                                        // The FrameLayout cast happens only after all eight
                                        // lookups pass, so a wrong root type surfaces here as
                                        // ClassCastException.
                                        return new FrameTextsBinding((FrameLayout) view, textView, textView2, textView3, textView4, textView5, textView6, textView7, linearLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
