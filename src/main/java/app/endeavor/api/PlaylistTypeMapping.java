/*
 * Builds a lookup from PlaylistType ordinal to a case number for switch statements: FAVOURITES 1,
 * CONTINUE_WATCHING 2, RECOMMENDED 3, SHARED_PLAYLIST 4; any other constant stays 0.
 */
package app.endeavor.api;

import com.zenvevio.data.PlaylistType;

public abstract class PlaylistTypeMapping {
    public static final int[] $SwitchMap$com$zenvevio$data$PlaylistType;

    static {
        int[] iArr = new int[PlaylistType.values().length];
        // Each store has its own try, so a constant missing at run time raises NoSuchFieldError,
        // leaving its slot 0 without failing class setup.
        try {
            iArr[PlaylistType.FAVOURITES.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[PlaylistType.CONTINUE_WATCHING.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[PlaylistType.RECOMMENDED.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[PlaylistType.SHARED_PLAYLIST.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$com$zenvevio$data$PlaylistType = iArr;
    }
}
