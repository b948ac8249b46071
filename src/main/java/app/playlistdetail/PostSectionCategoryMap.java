/*
 * Builds a table from PostSectionCategory ordinals to switch case numbers: NUTRITION 1, LIFESTYLE
 * 2, DEFAULT 3, and 0 for any other constant.
 */
package app.playlistdetail;

import com.zenvevio.data.PostSectionCategory;

public abstract class PostSectionCategoryMap {
    public static final int[] $SwitchMap$com$zenvevio$data$PostSectionCategory;

    static {
        int[] ordinals = new int[PostSectionCategory.values().length];
        // Each slot is filled in its own try, so a NoSuchFieldError for one constant leaves only
        // that slot at 0 and the others still filled.
        try {
            ordinals[PostSectionCategory.NUTRITION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        try {
            ordinals[PostSectionCategory.LIFESTYLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        try {
            ordinals[PostSectionCategory.DEFAULT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        $SwitchMap$com$zenvevio$data$PostSectionCategory = ordinals;
    }
}
