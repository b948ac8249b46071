/*
 * Navigation arguments holding an optional playlist string read from a Bundle.
 */
package playlist

import android.os.Bundle
import androidx.navigation.NavArgs

public data class PlaylistFragmentArgs(
  public val playlist: String?,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PlaylistFragmentArgs {
      // The class loader is set before reading so the bundle can unparcel its contents.
      bundle.setClassLoader(PlaylistFragmentArgs::class.java.getClassLoader())
      val __playlist : String?
      if (bundle.containsKey("playlist")) {
        // getString also yields null when the key holds null or a non-String value.
        __playlist = bundle.getString("playlist")
      } else {
        __playlist = null
      }
      return PlaylistFragmentArgs(__playlist)
    }
  }
}
