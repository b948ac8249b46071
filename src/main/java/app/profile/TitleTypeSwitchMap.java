/*
 * Builds an ordinal-indexed table where LOGOUT maps to 1, BROWSER to 2, and every other TitleType
 * to 0.
 */
package app.profile;

import com.zenvevio.data.TitleType;

// Maps TitleType constants to branch numbers for switch statements.
public abstract class TitleTypeSwitchMap {
    public static final int[] $SwitchMap$com$zenvevio$data$TitleType;

    static {
        int[] titleTypes = new int[TitleType.values().length];
        // A constant missing at runtime leaves its slot at 0 instead of failing the whole table.
        try {
            titleTypes[TitleType.LOGOUT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            titleTypes[TitleType.BROWSER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zenvevio$data$TitleType = titleTypes;
    }
}
