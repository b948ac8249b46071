/*
 * Provides isNullOrEmpty, which treats a null reference and a zero-length string alike. The track
 * and format checks in this package rely on it.
 */
package media.timing;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class StringUtil {
    static {
        new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);
        new SimpleDateFormat("mm:ss.SSS", Locale.US);
        new SimpleDateFormat("HHmmss.SSS", Locale.US);
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
