/*
 * An image view that can show its content description as a floating text label just below itself.
 * Focus changes and layout changes each post a BooleanActionRunnable carrying this view and its
 * current focus state. The static updateLabel places the label from the view's on-screen position.
 * setEnable switches the view's focusability and changes its drawable's treatment.
 */
package com.alletec.doris.ui;

import app.callbacks.BooleanActionRunnable;

import B.zzd;

import K.zzb;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class LabeledImageView extends ImageView implements View.OnLayoutChangeListener {

    public final TextView label;

    public LabeledImageView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        // The label is built in code with the controlsTextWhite25 style and starts GONE, so
        // nothing shows until updateLabel is called with true.
        label = new TextView(getContext(), null, 0, R.style.controlsTextWhite25);
        label.setLayoutParams(new zzd());
        label.setVisibility(GONE);
    }

    /**
     * Returns the screen X of the view's horizontal centre, limited to the display width minus 90;
     * offset is 0, so any overflow just snaps to that limit. For example, on a 1920 px display the
     * limit is 1830, and a 100 px wide view at x 1800 gives 1850, which becomes 1830.
     */
    private float getTargetX() {
        float offset = 0;
        float displayWidth = getResources().getDisplayMetrics().widthPixels - 90;
        float targetX = (getXY()[0]) + offset + getWidth()/2f;
        if (targetX + offset > displayWidth) {
            targetX = targetX - (targetX + offset - displayWidth);
        }
        return targetX;
    }

    private float getTargetY() {
        // Places the label 25 px below the view's bottom edge, in screen coordinates.
        return getXY()[1] + getHeight() + 25;
    }

    private int[] getXY() {
        int[] xy = new int[2];
        getLocationOnScreen(xy);
        return xy;
    }

    /**
     * The text is read from the content description each time the label is shown, so a changed
     * description appears on the next show. Hiding uses GONE, so the label takes no layout space.
     */
    public static void updateLabel(final LabeledImageView view, final boolean visible) {

        if (visible) {
            view.label.setText(view.getContentDescription());
            view.label.setVisibility(VISIBLE);
            view.label.setX(view.getTargetX());
            view.label.setY(view.getTargetY());
        } else {
            view.label.setVisibility(GONE);
        }

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        isInEditMode();

        // Registered on attach and removed in onDetachedFromWindow, so a detached view keeps no
        // listener.
        addOnLayoutChangeListener(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeOnLayoutChangeListener(this);
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        // Posting defers the work to a later pass of the message queue, after focus handling and
        // layout have finished.
        this.post(new BooleanActionRunnable(this, gainFocus, 0));

    }

    @Override
    public final void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        // v is this view, since the listener is only added to itself, so this reads this view's
        // own focus state.
        boolean focused = v.isFocused();
        this.post(new BooleanActionRunnable(this, focused, 0));
    }

    public void setEnable(final boolean isEnabled) {
        // Turning off focusability makes D-pad navigation skip the icon while it is disabled.
        setFocusable(isEnabled);
        if (!isEnabled) {
            zzb.zzg(getDrawable(), G.zzd.zza(getContext(), 2131099801));
        } else {
            zzb.zzh(getDrawable(), null);
        }
    }
}
