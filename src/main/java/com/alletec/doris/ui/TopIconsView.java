/*
 * A ConstraintLayout row of icons that stops D-pad left and right key presses from moving focus
 * out past its outermost visible child.
 */
package com.alletec.doris.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class TopIconsView extends ConstraintLayout {

    public TopIconsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the highest child index that is VISIBLE, scanning from the end, or -1 when none is.
     */
    private int getLeftMostVisibleChildPosition() {
        for (int i = getChildCount() - 1; i >= 0 ; i--) {
            if (getChildAt(i).getVisibility() == View.VISIBLE) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the lowest child index that is VISIBLE, or -1 when none is.
     */
    private int getRightMostVisibleChildPosition() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() == View.VISIBLE) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT)) {
            View focus = findFocus();
            if (focus != null) {
                // indexOfChild gives -1 when the focused view is nested deeper than a direct
                // child; since a visible child then exists, neither bound matches and the key
                // passes through.
                int focusPos = indexOfChild(focus);
                int l = getLeftMostVisibleChildPosition();
                int r = getRightMostVisibleChildPosition();
                if (focusPos == l && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // Returning true consumes the key, so focus stays on the edge icon instead of
                    // leaving the row.
                    return true;
                } else if (focusPos == r && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
