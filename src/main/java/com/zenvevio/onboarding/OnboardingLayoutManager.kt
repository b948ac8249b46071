/*
 * A horizontal, non-reversed linear layout manager that blocks vertical scrolling, used for the
 * onboarding pages.
 */
package com.zenvevio.onboarding

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class OnboardingLayoutManager(context: Context?) :
    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {

    override fun canScrollVertically(): Boolean {
        return false
    }
}
