/*
 * Packages a call to one of two static StickyHeaderLinearLayoutManager methods as a Function0,
 * passing the manager, a position, an IndicatorAdapter and a HeaderItem.
 */
package app.state3

import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager
import indicator.IndicatorAdapter
import layout.HeaderItem
import kotlin.jvm.functions.Function0

class StickyHeaderPositionInvoker(
    val layoutManager: StickyHeaderLinearLayoutManager,
    val position: Int,
    val layoutCallback: IndicatorAdapter,
    val headerModel: HeaderItem,
    val kind: Int
) : Function0<Any?> {
    /**
     * Kind 0 calls zzdm, and every other value, negatives included, calls zzdn.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> StickyHeaderLinearLayoutManager.zzdm(layoutManager, position, layoutCallback, headerModel)
        else -> StickyHeaderLinearLayoutManager.zzdn(layoutManager, position, layoutCallback, headerModel)
    }
}
