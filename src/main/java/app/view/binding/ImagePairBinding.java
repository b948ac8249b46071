/*
 * Binds four image views found under a ConstraintLayout root that the caller has already inflated.
 * bind returns a binding only if all four lookups succeed; otherwise it throws, naming the first
 * missing ID.
 */
package app.view.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImagePairBinding implements androidx.viewbinding.ViewBinding {

    public final ImageView firstImageView;

    public final ImageView secondImageView;

    /**
     * Declared as View although bind passes an ImageView, so callers need a cast to use ImageView
     * methods on this field and on fourthImageView.
     */
    public final View thirdImageView;

    public final View fourthImageView;

    public final ConstraintLayout root;

    public ImagePairBinding(ConstraintLayout root, ImageView firstImageView, ImageView secondImageView, View thirdImageView, View fourthImageView) {
        this.root = root;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.fourthImageView = fourthImageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ImagePairBinding bind(View view) {
        int i = 2131362259;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362259);
        if (imageView != null) {
            i = 2131362274;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131362274);
            if (imageView2 != null) {
                // The root is cast between the second and third lookups. A root that is not a
                // ConstraintLayout fails here with ClassCastException, before the third ID is
                // checked.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = 2131362779;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, 2131362779);
                if (imageView3 != null) {
                    i = 2131362910;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, 2131362910);
                    if (imageView4 != null) {
                        // The first two images are stored as ImageView, while the last two widen
                        // to View through the constructor's parameter types.
                        return new ImagePairBinding(constraintLayout, imageView, imageView2, imageView3, imageView4);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
