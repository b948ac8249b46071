/*
 * Holds the cue list of one VTT file and fills each entry's bitmap by cropping regions out of
 * downloaded source images. It marks itself ready once every entry has a bitmap.
 */
package hls;

import android.graphics.Bitmap;

import com.google.android.exoplayer2.util.Log;

import java.util.Collections;
import java.util.List;

public final class ThumbnailSet {
    public final List thumbnails;
     public boolean ready;

    public ThumbnailSet(List thumbnails_) {
        thumbnails    = Collections.unmodifiableList(thumbnails_);
    }

    public final void assignBitmap(String url, Bitmap sourceBitmap) {
        // A set that is already ready, or a null source bitmap, leaves every entry unchanged.
        if (ready || sourceBitmap == null) {
            return;
        }
        boolean isFinish = true;

        for (Object object: thumbnails) {
            ThumbnailSpec spec = (ThumbnailSpec) object;
            if (url.equals(spec.url)) {
                try {
                    // A crop that fails is logged and leaves this entry's bitmap null, so the set
                    // stays not ready.
                    spec.bitmap = Bitmap.createBitmap(sourceBitmap, spec.startX, spec.startY, spec.endX, spec.endY);
                } catch (Exception e) {
                    Log.w("zzk", "Create subset bitmap error.", e);
                }
            }

            // An empty cue list keeps isFinish true, so such a set becomes ready on its first
            // non-null source.
            isFinish = isFinish && spec.bitmap != null;
        }

        if (isFinish) {
            this.ready = true;
            return;
        }
    }

}
