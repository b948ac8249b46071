/*
 * Holds the already-found views of one live-class card as final fields. The constructor only
 * stores the references it is given, with no lookup or null check, and getRoot returns the card's
 * ConstraintLayout to meet the ViewBinding contract.
 */
package app.layout.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.view.binding.SingleTextBinding;

/**
 * View binding of a live-class card in the Home carousel (HomeLiveVideoHolder looks its views up).
 */
public final class ChipItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * eventEnded and upcoming are nested bindings with their own views, not single views.
     */
    public final SingleTextBinding eventEnded;
    public final ImageView liveVideoTag;
    public final ImageView play;
    public final SingleTextBinding upcoming;
    public final TextView subtitle;
    public final ImageView image;
    public final TextView title;

    public ChipItemBinding(ConstraintLayout root, SingleTextBinding eventEnded, ImageView liveVideoTag, ImageView play,
            SingleTextBinding upcoming, TextView subtitle, ImageView image, TextView title) {
        this.root = root;
        this.eventEnded = eventEnded;
        this.liveVideoTag = liveVideoTag;
        this.play = play;
        this.upcoming = upcoming;
        this.subtitle = subtitle;
        this.image = image;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
