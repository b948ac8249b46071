/*
 * Holds a card's views under a ConstraintLayout root and has two constructors for two shapes of
 * content. One takes an ImagePairBinding and a MaterialButton; the other takes a RootViewBinding
 * and a LinearProgressIndicator. Fields are typed broadly (View, ViewBinding) so both shapes fit
 * the same class.
 */
package app.view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.RootViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ProgressCardBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout root;

    public final View topView;

    public final ConstraintLayout contentLayout;

    public final TextView titleView;

    /**
     * Holds either an ImagePairBinding or a RootViewBinding, depending on the constructor used, so
     * callers must cast to reach its own fields.
     */
    public final androidx.viewbinding.ViewBinding nestedBinding;

    public final ImageView imageView;

    /**
     * Holds a MaterialButton from the first constructor or a LinearProgressIndicator from the
     * second.
     */
    public final View progressView;

    public final ImageView secondImageView;

    public final TextView subtitleView;

    public final ImageView thirdImageView;

    /**
     * Maps arguments by position rather than by name: the fourth ImageView goes to topView and the
     * MaterialButton goes to progressView.
     */
    public ProgressCardBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImagePairBinding progressBinding, TextView subtitleView, MaterialButton progressIndicator) {
        this.root = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.titleView = textView;
        this.imageView = imageView;
        this.secondImageView = imageView2;
        this.thirdImageView = imageView3;
        this.topView = imageView4;
        this.nestedBinding = progressBinding;
        this.subtitleView = subtitleView;
        this.progressView = progressIndicator;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Arguments here follow the field declaration order one for one.
     */
    public ProgressCardBinding(ConstraintLayout constraintLayout, View view, ConstraintLayout constraintLayout2, TextView textView, RootViewBinding rootViewBinding, ImageView imageView, LinearProgressIndicator linearProgressIndicator, ImageView imageView2, TextView textView2, ImageView imageView3) {
        this.root = constraintLayout;
        this.topView = view;
        this.contentLayout = constraintLayout2;
        this.titleView = textView;
        this.nestedBinding = rootViewBinding;
        this.imageView = imageView;
        this.progressView = linearProgressIndicator;
        this.secondImageView = imageView2;
        this.subtitleView = textView2;
        this.thirdImageView = imageView3;
    }
}
