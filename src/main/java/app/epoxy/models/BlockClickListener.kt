/*
 * Adapts a no-argument lambda to a View click listener; every click runs block once, whatever
 * blockIndex holds.
 */
package app.epoxy.models

import android.view.View

class BlockClickListener(
    val block: () -> Unit,
    val blockIndex: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (blockIndex) {
            0 -> {
                block()
            }
            else -> {
                block()
            }
        }
    }
}
