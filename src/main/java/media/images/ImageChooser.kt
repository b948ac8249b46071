/*
 * Picks one image from a picker result: null unless the pick succeeded, the only image if there is
 * one, otherwise the first when hints.mode is 0 and the second for any other mode.
 */
package media.images

import app.image.ImageItem
import app.media2.PickerHelper
import app.media2.PickerHints
import app.picker.PickResult

class ImageChooser {
    val helper = PickerHelper(this)

    companion object {
        @JvmStatic
        fun pickImage(
            pickResult: PickResult?,
            hints: PickerHints,
        ): ImageItem? {
            if (!pickResult?.isSuccess()!!) {
                return null
            }

            val images = pickResult.images

            return when {
                images.size == 1 -> images[0]
                hints.mode == 0 -> images[0]
                else -> images[1]
            }
        }
    }
}
