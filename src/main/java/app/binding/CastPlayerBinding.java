/*
 * Holds the views of a screen rooted in a ConstraintLayout: an image, a media route button, a
 * ViewPager2 and three nested bindings for included layouts. The constructor only stores the
 * references it is given and does no lookup or null check, so the caller must pass views already
 * found in the inflated layout.
 */
package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import app.layout.binding.IncludedLayoutBinding;
import app.state.binding.ErrorStateBinding;

public final class CastPlayerBinding implements ViewBinding {
    public final ImageView imageView;
    public final CommentsBinding contentBinding;
    public final ErrorStateBinding header;
    public final IncludedLayoutBinding body;
    public final MediaRouteButton castButton;
    public final ViewPager2 pager;
    public final ConstraintLayout rootLayout;

    public CastPlayerBinding(ConstraintLayout rootLayout, ImageView imageView, CommentsBinding contentBinding, ErrorStateBinding header, IncludedLayoutBinding body, MediaRouteButton castButton, ViewPager2 pager) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.contentBinding = contentBinding;
        this.header = header;
        this.body = body;
        this.castButton = castButton;
        this.pager = pager;
    }

    /**
     * Returns the rootLayout argument, which is the constructor's first parameter even though that
     * field is declared last.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
