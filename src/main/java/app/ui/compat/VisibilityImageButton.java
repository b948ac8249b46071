/*
 * ImageButton that records visibility set through setVisibility. setVisibilityInternal with
 * fromUser false changes visibility but leaves that record alone.
 */
package app.ui.compat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public abstract class VisibilityImageButton extends ImageButton {
    /**
     * Starts at 0, which equals View.VISIBLE, until setVisibility or fromUser true updates it.
     */
    public int userSetVisibility;

    public VisibilityImageButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public final int getUserSetVisibility() {
        return this.userSetVisibility;
    }

    @Override
    public void setVisibility(int visibility) {
        setVisibilityInternal(visibility, true);
    }

    /**
     * The view's visibility always changes; fromUser decides only whether userSetVisibility
     * follows.
     */
    public final void setVisibilityInternal(int visibility, boolean fromUser) {
        super.setVisibility(visibility);
        if (fromUser) {
            this.userSetVisibility = visibility;
        }
    }
}
