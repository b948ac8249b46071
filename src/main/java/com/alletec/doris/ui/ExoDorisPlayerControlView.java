/*
 * Thin subclass of the media3 PlayerControlView whose constructor passes the same attributes as
 * playback attributes, with default style 0.
 */
package com.alletec.doris.ui;

import androidx.media3.ui.PlayerControlView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class ExoDorisPlayerControlView extends PlayerControlView {

    public ExoDorisPlayerControlView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs, 0, attrs);
    }
}
