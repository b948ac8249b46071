/*
 * Packages a call on a StickyHeaderLinearLayoutManager with a HeaderItem as a Function0 that
 * returns the call's result, and kind chooses one of three manager methods.
 */
package app.state3

import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager
import layout.HeaderItem
import kotlin.jvm.functions.Function0

class StickyHeaderInvoker(
    val layoutManager: StickyHeaderLinearLayoutManager,
    val headerModel: HeaderItem,
    val kind: Int
) : Function0<Any?> {
    /**
     * Kinds 0 and 3 both call zzce, 1 and 4 call zzcf, and 2, 5 or any other value, negatives
     * included, call zzcg.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> layoutManager.zzce(headerModel)
        1 -> layoutManager.zzcf(headerModel)
        2 -> layoutManager.zzcg(headerModel)
        3 -> layoutManager.zzce(headerModel)
        4 -> layoutManager.zzcf(headerModel)
        else -> layoutManager.zzcg(headerModel)
    }
}
