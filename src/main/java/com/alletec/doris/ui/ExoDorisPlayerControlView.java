package com.alletec.doris.ui;

import H4.zzac;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class ExoDorisPlayerControlView extends zzac {

    public ExoDorisPlayerControlView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs, attrs);
    }
}
