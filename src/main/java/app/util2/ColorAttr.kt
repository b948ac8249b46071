package app.util2

import android.content.Context
import androidx.annotation.AttrRes
import app.util.NetworkUtils

/** The colour the theme gives the attribute [attr]. */
fun Context.getColorFromAttr(@AttrRes attr: Int): Int = NetworkUtils.colorFromAttr(this, attr)
