package com.alletec.doris.ui;

import H4.zzal;

import android.content.Context;
import android.util.AttributeSet;

public class ExoDorisPlayerView extends zzal {

    public ExoDorisPlayerView(final Context ctx, final AttributeSet attrs) {
        super(ctx, attrs);
    }
}
