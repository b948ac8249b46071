/*
 * Bundle extensions forwarding Size and SizeF values, including null, to putSize and putSizeF.
 */
package app.bundle

import android.os.Bundle
import android.util.Size
import android.util.SizeF

public fun Bundle.putSizeCompat(
    key: String,
    size: Size?,
): Unit = putSize(key, size)

public fun Bundle.putSizeFCompat(
    key: String,
    sizeF: SizeF?,
): Unit = putSizeF(key, sizeF)
