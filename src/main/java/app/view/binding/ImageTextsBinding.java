/*
 * Holds a ConstraintLayout root with one image view and three text views. It has no lookup
 * factory, so whoever calls the constructor must supply every view, and getRoot hands back the
 * root passed in.
 */
package app.view.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextsBinding implements androidx.viewbinding.ViewBinding {

    public final ImageView imageView;

    public final TextView firstTextView;

    public final TextView secondTextView;

    public final TextView thirdTextView;

    public final ConstraintLayout root;

    public ImageTextsBinding(ConstraintLayout root, ImageView imageView, TextView firstTextView, TextView secondTextView, TextView thirdTextView) {
        this.root = root;
        this.imageView = imageView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
