package app.binding3;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds two ConstraintLayout panels and a label. All three are final and set once.
 */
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
        return leftPanel;
    }
}
