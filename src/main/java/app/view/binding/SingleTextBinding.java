/*
 * Provides two ways to get a binding with a ConstraintLayout root and one text view. bind works on
 * an existing hierarchy and checks three children, while inflate builds a layout itself and checks
 * one. Each throws, naming the missing ID.
 */
package app.view.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SingleTextBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout root;

    public final TextView textView;

    public SingleTextBinding(ConstraintLayout root, TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * All three lookups must succeed, but the returned binding keeps only the text view from the
     * second lookup.
     */
    public static SingleTextBinding bind(View view) {
        int i = 2131362411;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362411);
        if (imageView != null) {
            i = 2131363002;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363002);
            if (textView != null) {
                i = 2131363004;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363004);
                if (textView2 != null) {
                    return new SingleTextBinding((ConstraintLayout) view, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SingleTextBinding inflate(LayoutInflater inflater) {
        // Uses a different layout and text ID from bind. It passes the ID literal directly to
        // getResourceName, since only one lookup can fail.
        View view = inflater.inflate(2131558540, null, false);
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362955);
        if (textView != null) {
            return new SingleTextBinding((ConstraintLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362955)));
    }
}
