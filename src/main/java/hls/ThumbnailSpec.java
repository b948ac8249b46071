/*
 * Splits a thumbnail reference of the form url#key=a,b,c,d into the URL before '#' and four
 * integers. Any missing or non-integer value is left as Integer.MIN_VALUE. The bitmap field starts
 * out null.
 */
package hls;

import android.graphics.Bitmap;
import android.text.TextUtils;

public final class ThumbnailSpec {
    public static final int[] UNSET_RANGE = {Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE};
    public Bitmap bitmap;
    public final int endX;
    public final int endY;
    public final int startX;
    public final int startY;
    public final String url;

    public ThumbnailSpec(long j, String str) {
        int[] iArr;
        int indexOf = str.indexOf("#");
        // A '#' at index 0 isn't treated as a separator, so the whole string stays the URL.
        this.url = indexOf > 0 ? str.substring(0, indexOf) : str;
        int indexOf2 = str.indexOf("#");
        // The fragment must also be non-empty: for "a.jpg#" no range is parsed.
        if (indexOf2 <= 0 || indexOf2 >= str.length() - 1) {
            iArr = UNSET_RANGE;
        } else {
            // Only the text after the first '=' is used, and the key is not checked.
            // "a.jpg#xywh=0,0,160,90" gives startX 0, startY 0, endX 160 and endY 90.
            String[] parts = str.substring(indexOf2 + 1).split("=", 2);
            String value = parts.length > 1 ? parts[1] : null;
            if (!TextUtils.isEmpty(value)) {
                // The limit of 4 keeps extra commas in the last part, which then fails to parse:
                // "1,2,3,4,5" leaves endY unset.
                String[] split = value.split(",", 4);
                int parsedStartX = Integer.MIN_VALUE;
                try {
                    // split[0] always exists, so only a format error is caught here.
                    parsedStartX = Integer.parseInt(split[0]);
                } catch (NumberFormatException unused) {
                }
                int parsedStartY = Integer.MIN_VALUE;
                try {
                    parsedStartY = Integer.parseInt(split[1]);
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException unused) {
                }
                int parsedEndX = Integer.MIN_VALUE;
                try {
                    parsedEndX = Integer.parseInt(split[2]);
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException unused) {
                }
                int parsedEndY = Integer.MIN_VALUE;
                try {
                    parsedEndY = Integer.parseInt(split[3]);
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException unused) {
                }
                iArr = new int[]{parsedStartX, parsedStartY, parsedEndX, parsedEndY};
            } else {
                iArr = UNSET_RANGE;
            }
        }
        this.startX = iArr[0];
        this.startY = iArr[1];
        this.endX = iArr[2];
        this.endY = iArr[3];
    }
}
