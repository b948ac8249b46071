package com.zenvevio.util

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * This custom view removes the top fading edge of RecyclerView
 *
 * */
class BottomFadingEdgeRecyclerView(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs) {
    /**
     * Zero removes only the top fade. The bottom edge keeps RecyclerView's default strength.
     */
    override fun getTopFadingEdgeStrength(): Float {
        return 0.0f
    }
}
