/*
 * LIVE, UPCOMING and VOD map to 1, 2 and 3, and any other constant stays 0. Each store has its own
 * try, so a missing constant leaves only its own slot at 0.
 */
package app.data;

import com.zenvevio.data.VideoType;

// Maps VideoType ordinals to switch case labels.
public abstract class VideoTypeSwitchMap {
    public static final int[] $SwitchMap$com$zenvevio$data$VideoType;

    static {
        int[] is = new int[VideoType.values().length];
        try {
            is[VideoType.LIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[VideoType.UPCOMING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[VideoType.VOD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zenvevio$data$VideoType = is;
    }
}
