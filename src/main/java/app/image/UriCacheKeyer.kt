/*
 * Builds image cache keys from a Uri. For android.resource URIs it appends the uiMode night bits,
 * so light and dark resources are cached separately.
 */
package app.image

import android.net.Uri
import imaging.Options

public class UriCacheKeyer : CacheKeyer {
    public override fun cacheKey(data: Any, options: Options): String {
        val uri: Uri = data as Uri
        // 48 masks the night-mode bits of uiMode, so in night mode a key ends in "-32".
        return if (uri.getScheme() == "android.resource") uri.toString() + '-' + (options.context.getResources().getConfiguration().uiMode and 48) else uri.toString()
    }
}
