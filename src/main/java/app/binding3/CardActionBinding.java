/*
 * Holds direct references to the views of one card layout so callers can reach them without
 * repeated id lookups. The constructor stores each argument in a final field as given, with no
 * checks, and getRoot returns rootLayout as the ViewBinding root. header and summary are bindings
 * themselves, so their child views are reached through them, as header.label.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.layout.binding.IncludedLayoutBinding;

public final class CardActionBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootLayout;
    public final MaterialButton actionButton;
    public final View divider;
    public final IconRowBinding header;
    public final IncludedLayoutBinding summary;
    public final TextView title;
    public final TextView subtitle;
    public final TextView caption;
    public final TextView footer;

    public CardActionBinding(
        ConstraintLayout rootLayout,
        MaterialButton actionButton,
        View divider,
        IconRowBinding header,
        IncludedLayoutBinding summary,
        TextView title,
        TextView subtitle,
        TextView caption,
        TextView footer
    ) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.divider = divider;
        this.header = header;
        this.summary = summary;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.footer = footer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
