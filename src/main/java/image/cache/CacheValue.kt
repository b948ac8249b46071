package image.cache

import android.graphics.Bitmap

/**
 * A cached bitmap together with its extras.
 *
 * @property bitmap The cached [Bitmap].
 * @property extras Extras stored alongside the bitmap.
 */
data class CacheValue(
    val bitmap : Bitmap,
    val extras : Map<String, Any?>,
) {
    /**
     * Prints the bitmap's own string form, not pixel data.
     */
    override fun toString(): String = "Value(bitmap=$bitmap, extras=$extras)"
}
