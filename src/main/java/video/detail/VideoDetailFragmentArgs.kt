/*
 * Navigation arguments for the video detail screen, rebuilt from a Bundle with a fallback value
 * for each key that is absent.
 */
package video.detail

import android.os.Bundle
import androidx.navigation.NavArgs

data class VideoDetailFragmentArgs(
    val videoId: String,
    val tags: String?,
    val type: Int
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoDetailFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.classLoader = VideoDetailFragmentArgs::class.java.classLoader
            return VideoDetailFragmentArgs(
                if (bundle.containsKey("videoId")) {
                    // A videoId key that is present but null throws, while a missing key falls
                    // back to "0".
                    bundle.getString("videoId")
                        ?: throw IllegalArgumentException("Argument \"videoId\" is marked as non-null but was passed a null value.")
                } else {
                    "0"
                },
                if (bundle.containsKey("tags")) bundle.getString(
                    "tags"
                ) else null,
                if (bundle.containsKey("type")) {
                    // tags stays null when its key is absent, and a missing type falls back to 2.
                    bundle.getInt("type")
                } else {
                    2
                }
            )
        }
    }
}
