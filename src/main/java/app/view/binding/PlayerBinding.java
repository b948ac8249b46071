/*
 * Binds a media player screen that is already inflated under a ConstraintLayout. bind looks up
 * fifteen children in a fixed order: images, a nested layout, a media route button, a generic
 * content view, image buttons, the player view, a progress bar and three texts. It returns a
 * binding holding all of them. The lookups are nested, so the first one that returns null stops
 * the search and its ID is reported in a NullPointerException. Callers then reach each control
 * through the public fields.
 */
package app.view.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;

import com.alletec.doris.ui.ExoDorisPlayerView;

public final class PlayerBinding implements androidx.viewbinding.ViewBinding {

    public final ImageView imageView;

    /**
     * A ConstraintLayout nested inside the root, found by its own ID like any other child.
     */
    public final ConstraintLayout innerLayout;

    public final ImageView secondImageView;

    public final ImageView thirdImageView;

    /**
     * Comes from the AndroidX media router library and lets the user pick a playback route.
     */
    public final MediaRouteButton mediaRouteButton;

    /**
     * Typed as View and looked up without a cast, so the layout may use any view class for this
     * ID.
     */
    public final View contentView;

    public final ImageView fourthImageView;

    public final ImageButton imageButton;

    public final ImageButton secondImageButton;

    /**
     * The player view, a custom view class from an imported library, found by the tenth lookup.
     */
    public final ExoDorisPlayerView playerView;

    public final ImageButton thirdImageButton;

    public final ProgressBar progressBar;

    public final TextView firstTextView;

    public final TextView secondTextView;

    public final TextView thirdTextView;

    /**
     * Typed as View although the constructor only accepts a ConstraintLayout, so getRoot returns
     * View.
     */
    public final View root;

    /**
     * Stores the views as given with no checks; bind is the path that guarantees none of them is
     * null.
     */
    public PlayerBinding(ConstraintLayout root, ImageView imageView, ConstraintLayout innerLayout, ImageView secondImageView, ImageView thirdImageView, MediaRouteButton mediaRouteButton, View contentView, ImageView fourthImageView, ImageButton imageButton, ImageButton secondImageButton, ExoDorisPlayerView playerView, ImageButton thirdImageButton, ProgressBar progressBar, TextView firstTextView, TextView secondTextView, TextView thirdTextView) {
        this.root = root;
        this.imageView = imageView;
        this.innerLayout = innerLayout;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.mediaRouteButton = mediaRouteButton;
        this.contentView = contentView;
        this.fourthImageView = fourthImageView;
        this.imageButton = imageButton;
        this.secondImageButton = secondImageButton;
        this.playerView = playerView;
        this.thirdImageButton = thirdImageButton;
        this.progressBar = progressBar;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Takes the root already typed as ConstraintLayout, so no cast of the root is needed. The
     * caller must have inflated the player layout into it.
     */
    public static PlayerBinding bind(ConstraintLayout layout) {
        // Before each lookup, i is set to the ID sought so the throw at the end can name it. For
        // example, with the first four found and the route button missing, i holds the route
        // button's ID.
        int i = 2131362006;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(layout, 2131362006);
        if (imageView != null) {
            i = 2131362010;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(layout, 2131362010);
            if (constraintLayout != null) {
                i = 2131362292;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(layout, 2131362292);
                if (imageView2 != null) {
                    i = 2131362421;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(layout, 2131362421);
                    if (imageView3 != null) {
                        i = 2131362457;
                        MediaRouteButton mediaRouteButton = (MediaRouteButton) ViewBindings.findChildViewById(layout, 2131362457);
                        if (mediaRouteButton != null) {
                            i = 2131362623;
                            // No cast is applied, so any view found under this ID is accepted.
                            View view = ViewBindings.findChildViewById(layout, 2131362623);
                            if (view != null) {
                                i = 2131362652;
                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(layout, 2131362652);
                                if (imageView4 != null) {
                                    i = 2131362657;
                                    ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(layout, 2131362657);
                                    if (imageButton != null) {
                                        i = 2131362658;
                                        ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(layout, 2131362658);
                                        if (imageButton2 != null) {
                                            // The player view is checked after the first two image
                                            // buttons and before the third. This order decides
                                            // which ID is reported when several are missing.
                                            i = 2131362656;
                                            ExoDorisPlayerView exoDorisPlayerView = (ExoDorisPlayerView) ViewBindings.findChildViewById(layout, 2131362656);
                                            if (exoDorisPlayerView != null) {
                                                i = 2131362659;
                                                ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(layout, 2131362659);
                                                if (imageButton3 != null) {
                                                    i = 2131362692;
                                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(layout, 2131362692);
                                                    if (progressBar != null) {
                                                        i = 2131362961;
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(layout, 2131362961);
                                                        if (textView != null) {
                                                            i = 2131362971;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(layout, 2131362971);
                                                            if (textView2 != null) {
                                                                i = 2131362978;
                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(layout, 2131362978);
                                                                if (textView3 != null) {
                                                                    // The argument order must match the constructor's
                                                                    // parameter order; the root goes in as layout
                                                                    // itself.
                                                                    return new PlayerBinding(layout, imageView, constraintLayout, imageView2, imageView3, mediaRouteButton, view, imageView4, imageButton, imageButton2, exoDorisPlayerView, imageButton3, progressBar, textView, textView2, textView3);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null. getResourceName converts i to the resource's
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(layout.getResources().getResourceName(i)));
    }
}
