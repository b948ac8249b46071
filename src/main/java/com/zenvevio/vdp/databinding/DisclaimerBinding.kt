package com.zenvevio.vdp.databinding

import android.widget.TextView

/** View binding of the video page's legal-text row (layout vdp_disclaimer): its one text view. */
class DisclaimerBinding(val text: TextView)
