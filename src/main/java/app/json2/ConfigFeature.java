package app.json2;

import app.support.CompanionHolder;

import java.util.BitSet;

/**
 * Declaration order matters: each bit position follows the ordinal, so reordering changes every
 * mask.
 */
public enum ConfigFeature {
    NullToEmptyCollection,
    NullToEmptyMap,
    NullIsSameAsDefault,
    SingletonSupport,
    StrictNullChecks;

    public static final CompanionHolder DEFAULT_SET = new CompanionHolder(22);
    public final BitSet bitMask;

    ConfigFeature() {
        // One bit per feature, at the position of its ordinal.
        this.bitMask = com.bumptech.glide.zzd.zzz((int) Math.pow(2.0d, ordinal()));
    }
}
