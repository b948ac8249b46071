package app.binding3;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of one membership option row (its holder looks the views up): the card, the selection icon,
 * the option's name, its price line, the savings badge and the discounted price.
 */
public final class MembershipOptionBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout thumbnail;
    public final ImageView icon;
    public final TextView primaryAction1;
    public final TextView progressIndicator;
    public final TextView subtitle;
    public final TextView tvDiscounted;

    public MembershipOptionBinding(ConstraintLayout rootLayout, ConstraintLayout thumbnail, ImageView icon,
            TextView primaryAction1, TextView progressIndicator, TextView subtitle, TextView tvDiscounted) {
        this.rootLayout = rootLayout;
        this.thumbnail = thumbnail;
        this.icon = icon;
        this.primaryAction1 = primaryAction1;
        this.progressIndicator = progressIndicator;
        this.subtitle = subtitle;
        this.tvDiscounted = tvDiscounted;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
