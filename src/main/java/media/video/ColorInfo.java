/*
 * Describes video color by its space, range and transfer, plus optional HDR static info bytes,
 * with value equality and a cached hash. The Bundle field keys are the indices 0 to 3 written in
 * base 36. CREATOR is a MultiServiceRegistry built with 4. mapColorStandard converts an incoming
 * color standard code into the space code stored here.
 */
package media.video;

import core.Bundleable;

import app.di.MultiServiceRegistry;

import util.Clock;

import com.airbnb.epoxy.zzs;

import java.util.Arrays;

public final class ColorInfo implements Bundleable {
    public static final MultiServiceRegistry CREATOR;
    public static final String FIELD_COLOR_SPACE;
    public static final String FIELD_COLOR_RANGE;
    public static final String FIELD_COLOR_TRANSFER;
    public static final String FIELD_HDR_STATIC_INFO;

    public final int colorSpace;
    public final int colorRange;
    public final int colorTransfer;
    public final byte[] hdrStaticInfo;
    public int hashCodeCache;

    static {
        int s = Clock.version;
        // Base 36 of 0 through 3 yields the keys "0" to "3".
        FIELD_COLOR_SPACE = Integer.toString(0, 36);
        FIELD_COLOR_RANGE = Integer.toString(1, 36);
        FIELD_COLOR_TRANSFER = Integer.toString(2, 36);
        FIELD_HDR_STATIC_INFO = Integer.toString(3, 36);
        CREATOR = new MultiServiceRegistry(4);
    }

    public ColorInfo(byte[] hdrStaticInfo, int colorSpace, int colorRange, int colorTransfer) {
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
        this.hdrStaticInfo = hdrStaticInfo;
    }

    public static int mapColorStandard(int mediaCodecFormatColorStandard) {
        // Code 1 maps to 1, codes 4 through 7 map to 2, and code 9 maps to 6. Any other code,
        // including 0, gives -1.
        switch (mediaCodecFormatColorStandard) {
            case 1:
                return 1;
            case 4:
            case 5:
            case 6:
            case 7:
                return 2;
            case 9:
                return 6;
            default:
                return -1;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (this == obj) {
            return true;
        }
        if (obj == null || ColorInfo.class != obj.getClass()) {
            return false;
        }
        ColorInfo other = (ColorInfo) obj;
        // Arrays.equals treats two null hdr arrays as equal and otherwise compares their contents.
        if (this.colorSpace == other.colorSpace && this.colorRange == other.colorRange && this.colorTransfer == other.colorTransfer && Arrays.equals(this.hdrStaticInfo, other.hdrStaticInfo)) {
            z = true;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // The hash is computed lazily and cached, so a real hash of 0 is recomputed on every call.
        // The fields are folded with factor 31, starting from 527, which is 17 times 31.
        if (this.hashCodeCache == 0) {
            this.hashCodeCache = ((((((527 + this.colorSpace) * 31) + this.colorRange) * 31) + this.colorTransfer) * 31) + Arrays.hashCode(this.hdrStaticInfo);
        }
        return this.hashCodeCache;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder().append("ColorInfo(").append(this.colorSpace).append(", ").append(this.colorRange).append(", ").append(this.colorTransfer).append(", ");
        // Only whether HDR info is present is passed on, not its bytes.
        return zzs.zzp(sb, this.hdrStaticInfo != null, ")");
    }
}
