/*
 * Captures a manager, a view, a position, an IndicatorAdapter and a HeaderItem, and when invoked
 * passes them in that order to the static zzdk, returning its result.
 */
package app.state3

import android.view.View
import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager
import indicator.IndicatorAdapter
import layout.HeaderItem
import kotlin.jvm.functions.Function0

class StickyHeaderViewInvoker(
    val layoutManager: StickyHeaderLinearLayoutManager,
    val view: View,
    val position: Int,
    val layoutCallback: IndicatorAdapter,
    val headerModel: HeaderItem
) : Function0<Any?> {
    override fun invoke(): Any? {
        return StickyHeaderLinearLayoutManager.zzdk(layoutManager, view, position, layoutCallback, headerModel)
    }
}
