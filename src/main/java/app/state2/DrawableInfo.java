/*
 * Immutable value holding a drawable, a visibility flag, an integer size and a text label; the
 * constructor takes them in a different order from the field declarations.
 */
package app.state2;

import android.graphics.drawable.Drawable;

public final class DrawableInfo {
    public final Drawable drawable;
    public final String label;
    public final int size;
    public final boolean visible;

    public DrawableInfo(Drawable drawable, boolean visible, int size, String label) {
        this.drawable = drawable;
        this.visible = visible;
        this.size = size;
        this.label = label;
    }
}
