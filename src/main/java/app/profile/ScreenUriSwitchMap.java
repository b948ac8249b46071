/*
 * Builds two lookup tables indexed by enum ordinal. The listed constants get 1, 2 or 3, and every
 * other constant keeps Java's default 0.
 */
package app.profile;

import com.zenvevio.data.ScreenUri;
import com.zenvevio.data.TitleType;

// Maps ScreenUri and TitleType constants to branch numbers for switch statements.
public abstract class ScreenUriSwitchMap {
    public static final int[] $SwitchMap$com$zenvevio$data$ScreenUri;
    public static final int[] $SwitchMap$com$zenvevio$data$TitleType;

    static {
        // Sizing the table from values().length makes every ordinal a valid index.
        int[] screenUris = new int[ScreenUri.values().length];
        // If a named constant is missing at runtime, NoSuchFieldError skips only that entry, which
        // stays 0, and filling continues.
        try {
            screenUris[ScreenUri.PERSONAL_PROFILE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            screenUris[ScreenUri.CHANGE_PASSWORD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            screenUris[ScreenUri.BILLING_SUBSCRIPTIONS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zenvevio$data$ScreenUri = screenUris;
        int[] titleTypes = new int[TitleType.values().length];
        try {
            // For example, the slot at TitleType.BROWSER's ordinal ends up holding 2.
            titleTypes[TitleType.WEB_LINK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            titleTypes[TitleType.BROWSER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            titleTypes[TitleType.RESTORE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zenvevio$data$TitleType = titleTypes;
    }
}
