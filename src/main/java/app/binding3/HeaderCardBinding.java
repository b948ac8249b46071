/*
 * Wraps the views of several different card layouts behind one set of fields, so a single type can
 * serve each of them. Most fields are typed as plain View, and each of the eight constructors
 * decides which concrete widget type goes into which field, in its own parameter order. The two
 * static factories look up child views by resource id in a fixed order and stop at the first one
 * not found, throwing with its resource name. Otherwise they pass the found views to the
 * constructor that matches their static types.
 */
package app.binding3;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class HeaderCardBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootLayout;
    /**
     * Only icon and title have a concrete widget type; the View-typed fields hold whatever widget
     * a constructor passes, so callers must cast them to use widget-specific methods.
     */
    public final View primaryAction;
    public final ImageView icon;
    public final View progressIndicator;
    public final View thumbnail;
    public final TextView title;
    public final View subtitle;

    /**
     * Overloads are chosen by the static types of the arguments. bind's MaterialButton third
     * argument does not fit this constructor, and neither does bindWithExtras' ConstraintLayout
     * fifth argument, so both factories reach more specific constructors.
     */
    public HeaderCardBinding(
        ConstraintLayout rootLayout,
        View primaryAction,
        ImageView icon,
        View progressIndicator,
        ImageView thumbnail,
        TextView title,
        TextView subtitle
    ) {
        this.rootLayout = rootLayout;
        this.primaryAction = primaryAction;
        this.icon = icon;
        this.progressIndicator = progressIndicator;
        this.thumbnail = thumbnail;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    // Looks up the child views by id and throws when one of them is missing.
    public static HeaderCardBinding bind(View rootView) {
        // id is declared outside the labelled block, so after a break it still holds the id of the
        // failed lookup. Each break skips the return, so the first missing view ends the search
        // and later ids are not looked up.
        int id;
        missingId: {
            id = 2131361854;
            // The cast applies to whatever view carries this id; a view of another type fails with
            // ClassCastException rather than with the missing-view exception.
            FloatingActionButton coverImage = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = 2131361957;
            MaterialButton likeButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (likeButton == null) {
                break missingId;
            }

            id = 2131362053;
            ImageView bookingAddButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bookingAddButton == null) {
                break missingId;
            }

            id = 2131362166;
            ImageView divider = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = 2131362167;
            TextView bookingCountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bookingCountLabel == null) {
                break missingId;
            }

            id = 2131362582;
            TextView nextBookingOfficial = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nextBookingOfficial == null) {
                break missingId;
            }

            // Resolves to the constructor taking FloatingActionButton then MaterialButton.
            // coverImage lands in primaryAction, likeButton in progressIndicator, bookingAddButton
            // in icon, divider in thumbnail, bookingCountLabel in title and nextBookingOfficial in
            // subtitle. rootView itself must be a ConstraintLayout for the cast to succeed.
            return new HeaderCardBinding((ConstraintLayout) rootView, coverImage, likeButton,
                    bookingAddButton, divider, bookingCountLabel, nextBookingOfficial);
        }
        // Turns the numeric id into its resource name so the exception text names the view instead
        // of the raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Binds another layout; the last looked-up view is only required to exist.
    public static HeaderCardBinding bindWithExtras(View rootView) {
        int id;
        missingId: {
            // Seven ids are checked here, against six in bind, and the two sets differ; a root
            // lacking any one of these seven is rejected.
            id = 2131361865;
            ImageView bookingCountLabel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bookingCountLabel == null) {
                break missingId;
            }

            id = 2131361878;
            ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = 2131361879;
            ShapeableImageView divider = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = 2131362037;
            ConstraintLayout extraImagesRecycler = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (extraImagesRecycler == null) {
                break missingId;
            }

            id = 2131362554;
            ImageView likeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (likeButton == null) {
                break missingId;
            }

            id = 2131362920;
            TextView nextBookingUnofficial = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nextBookingUnofficial == null) {
                break missingId;
            }

            id = 2131362985;
            // This view is only tested for presence; the result is not stored, yet its absence
            // still throws.
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            // Resolves to the constructor whose fourth parameter is a ShapeableImageView and whose
            // fifth is a ConstraintLayout. bookingCountLabel goes to icon, coverImage to
            // thumbnail, divider to progressIndicator, extraImagesRecycler to subtitle, likeButton
            // to primaryAction and nextBookingUnofficial to title.
            return new HeaderCardBinding((ConstraintLayout) rootView, bookingCountLabel, coverImage,
                    divider, extraImagesRecycler, likeButton, nextBookingUnofficial);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The parameter order differs from the field order: thumbnail, title and subtitle come third
     * to fifth, and the ImageView progressIndicator comes last.
     */
    public HeaderCardBinding(
        ConstraintLayout rootLayout,
        MaterialButton primaryAction,
        ImageView icon,
        ImageView thumbnail,
        TextView title,
        TextView subtitle,
        ImageView progressIndicator
    ) {
        this.rootLayout = rootLayout;
        this.primaryAction = primaryAction;
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.title = title;
        this.subtitle = subtitle;
        this.progressIndicator = progressIndicator;
    }

    /**
     * Here thumbnail receives a LinearProgressIndicator, while primaryAction and progressIndicator
     * receive TextViews, so a field's name does not give its widget type.
     */
    public HeaderCardBinding(
        ConstraintLayout rootLayout,
        ImageView icon,
        TextView title,
        LinearProgressIndicator thumbnail,
        TextView subtitle,
        TextView primaryAction,
        TextView progressIndicator
    ) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.title = title;
        this.thumbnail = thumbnail;
        this.subtitle = subtitle;
        this.primaryAction = primaryAction;
        this.progressIndicator = progressIndicator;
    }

    /**
     * Stores a ConstraintLayout in primaryAction and a LinearProgressIndicator in
     * progressIndicator; thumbnail is an ImageView here.
     */
    public HeaderCardBinding(
        ConstraintLayout rootLayout,
        ConstraintLayout primaryAction,
        ImageView icon,
        LinearProgressIndicator progressIndicator,
        TextView title,
        ImageView thumbnail,
        TextView subtitle
    ) {
        this.rootLayout = rootLayout;
        this.primaryAction = primaryAction;
        this.icon = icon;
        this.progressIndicator = progressIndicator;
        this.title = title;
        this.thumbnail = thumbnail;
        this.subtitle = subtitle;
    }

    /**
     * primaryAction holds a ProgressBar and progressIndicator holds a ShapeableImageView; icon
     * comes before thumbnail.
     */
    public HeaderCardBinding(
        ConstraintLayout rootLayout,
        ImageView icon,
        ImageView thumbnail,
        TextView title,
        ProgressBar primaryAction,
        TextView subtitle,
        ShapeableImageView progressIndicator
    ) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.title = title;
        this.primaryAction = primaryAction;
        this.subtitle = subtitle;
        this.progressIndicator = progressIndicator;
    }

    /**
     * Matches bind's argument types exactly; bind's return shows which field each found view lands
     * in.
     */
    public HeaderCardBinding(
        ConstraintLayout rootLayout,
        FloatingActionButton primaryAction,
        MaterialButton progressIndicator,
        ImageView icon,
        ImageView thumbnail,
        TextView title,
        TextView subtitle
    ) {
        this.rootLayout = rootLayout;
        this.primaryAction = primaryAction;
        this.progressIndicator = progressIndicator;
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Matches bindWithExtras' argument types; subtitle receives a ConstraintLayout and title comes
     * last.
     */
    public HeaderCardBinding(
        ConstraintLayout rootLayout,
        ImageView icon,
        ImageView thumbnail,
        ShapeableImageView progressIndicator,
        ConstraintLayout subtitle,
        ImageView primaryAction,
        TextView title
    ) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.progressIndicator = progressIndicator;
        this.subtitle = subtitle;
        this.primaryAction = primaryAction;
        this.title = title;
    }

    /**
     * thumbnail receives a ConstraintLayout, and the last four parameters are TextViews for title,
     * subtitle, primaryAction and progressIndicator, in that order.
     */
    public HeaderCardBinding(
        ConstraintLayout rootLayout,
        ConstraintLayout thumbnail,
        ImageView icon,
        TextView title,
        TextView subtitle,
        TextView primaryAction,
        TextView progressIndicator
    ) {
        this.rootLayout = rootLayout;
        this.thumbnail = thumbnail;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.primaryAction = primaryAction;
        this.progressIndicator = progressIndicator;
    }
}
