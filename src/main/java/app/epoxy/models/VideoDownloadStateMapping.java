/*
 * Builds a table indexed by VideoDownloadState ordinal that maps DOWNLOADED to 1, DOWNLOADING to 2
 * and every other state to 0.
 */
package app.epoxy.models;

import com.zenvevio.data.VideoDownloadState;

public abstract class VideoDownloadStateMapping {
    public static final int[] $SwitchMap$com$zenvevio$data$VideoDownloadState;

    static {
        int[] map = new int[VideoDownloadState.values().length];
        try {
            map[VideoDownloadState.DOWNLOADED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[VideoDownloadState.DOWNLOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zenvevio$data$VideoDownloadState = map;
    }
}
