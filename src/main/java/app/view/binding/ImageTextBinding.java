/*
 * Binds two image views and a text view under a ConstraintLayout root. bind looks them up in the
 * caller's existing hierarchy and throws, naming the first missing ID.
 */
package app.view.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextBinding implements androidx.viewbinding.ViewBinding {

    public final ImageView firstImageView;

    public final ConstraintLayout root;

    public final ImageView secondImageView;

    public final TextView textView;

    /**
     * Two constructors set the same fields with different argument orders. Java picks one from the
     * static argument types, so passing a TextView second selects the other overload.
     */
    public ImageTextBinding(ConstraintLayout root, ImageView firstImageView, ImageView secondImageView, TextView textView) {
        this.root = root;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Takes the text view before the two images; bind does not call this overload.
     */
    public ImageTextBinding(ConstraintLayout root, TextView textView, ImageView firstImageView, ImageView secondImageView) {
        this.root = root;
        this.textView = textView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
    }

    public static ImageTextBinding bind(View view) {
        // i holds the ID being sought, so the exception message names exactly the view that is
        // absent.
        int i = 2131362080;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362080);
        if (imageView != null) {
            i = 2131362316;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131362316);
            if (imageView2 != null) {
                i = 2131362991;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362991);
                if (textView != null) {
                    // The arguments here are image, image, text, which matches the first
                    // constructor.
                    return new ImageTextBinding((ConstraintLayout) view, imageView, imageView2, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
