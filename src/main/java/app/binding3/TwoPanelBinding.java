/*
 * Binds a row made of two ConstraintLayouts and a label. bind finds the left panel and the label
 * by id and uses rootView itself as rightPanel. getRoot returns that rightPanel.
 */
package app.binding3;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoPanelBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout leftPanel;
    public final ConstraintLayout rightPanel;
    public final TextView label;

    public TwoPanelBinding(
        ConstraintLayout leftPanel,
        ConstraintLayout rightPanel,
        TextView label
    ) {
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.label = label;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rightPanel;
    }

    /** Binds a settings row (item_profile_title): the row, its clickable panel and its label. */
    public static TwoPanelBinding bind(android.view.View rootView) {
        // id is reassigned before each lookup, so when leftPanel is missing the label is never
        // searched and the exception names the left panel's id.
        int id = com.zenvevio.R.id.left_panel;
        ConstraintLayout leftPanel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (leftPanel != null) {
            id = com.zenvevio.R.id.label;
            TextView label = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (label != null) {
                // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
                return new TwoPanelBinding(leftPanel, (ConstraintLayout) rootView, label);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
