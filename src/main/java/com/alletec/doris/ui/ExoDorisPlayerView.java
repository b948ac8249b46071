package com.alletec.doris.ui;

import androidx.media3.ui.PlayerView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Media3 PlayerView subclass that only forwards context and attributes to the base constructor.
 */
public class ExoDorisPlayerView extends PlayerView {

    public ExoDorisPlayerView(final Context ctx, final AttributeSet attrs) {
        super(ctx, attrs);
    }
}
