/*
 * Holds the views of a player overlay layout so callers reach the artwork, both buttons, the
 * player view and the title through fields instead of lookups; getRoot returns the
 * ConstraintLayout root that ViewBinding requires.
 */
package app.ui.binding2;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.alletec.doris.ui.ExoDorisPlayerView;
import com.google.android.material.button.MaterialButton;

public final class PlayerOverlayBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageView artwork;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final ExoDorisPlayerView player;
    public final TextView title;

    /**
     * Stores the given views as passed; nothing here checks them for null.
     */
    public PlayerOverlayBinding(ConstraintLayout rootView, ImageView artwork, MaterialButton primaryButton, MaterialButton secondaryButton, ExoDorisPlayerView player, TextView title) {
        this.rootView = rootView;
        this.artwork = artwork;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.player = player;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
