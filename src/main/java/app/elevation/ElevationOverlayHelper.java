/*
 * Tints a surface color by elevation. The constructor reads an enabling boolean and three colors
 * from the theme, plus the screen density. overlayColorForElevation changes only colors whose
 * opaque form equals the theme background. It mixes the overlay color in by a fraction that
 * depends on the elevation in dp, optionally tints the result with the surface color, and then
 * restores the caller's alpha. If the feature is disabled, or the color doesn't match, the input
 * comes back unchanged.
 */
package app.elevation;

import I2.zzau;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import com.bumptech.glide.zzd;

public final class ElevationOverlayHelper {
    public final boolean enabled;
    public final float displayDensity;
    public final int overlayColor;
    public final int surfaceColor;
    public final int backgroundColor;
    // Alpha applied to the surface tint before compositing it over the blended color.
    public static final int overlayAlpha = (int) Math.round(5.1000000000000005d);

    public ElevationOverlayHelper(Context context) {
        boolean z;
        TypedValue typedValue = zzau.zzad(context, 2130969027);
        // Type 18 is TypedValue.TYPE_INT_BOOLEAN, so the overlay is on only for a true boolean
        // attribute; a missing or non-boolean attribute disables it.
        if (typedValue != null && typedValue.type == 18 && typedValue.data != 0) {
            z = true;
        } else {
            z = false;
        }
        int overlay = zzd.zzg(context, 2130969026, 0);
        int surface = zzd.zzg(context, 2130969025, 0);
        int background = zzd.zzg(context, 2130968898, 0);
        float f = context.getResources().getDisplayMetrics().density;
        this.enabled = z;
        this.overlayColor = overlay;
        this.surfaceColor = surface;
        this.backgroundColor = background;
        this.displayDensity = f;
    }

    public final int overlayColorForElevation(int colorSurface, float f) {
        int blended;
        // The comparison uses the opaque form, so a translucent surface with the background's RGB
        // still qualifies.
        if (this.enabled && J.zza.zzh(colorSurface, 255) == this.backgroundColor) {
            float f2 = this.displayDensity;
            // The overlay fraction grows logarithmically with the elevation in dp, capped at 1.
            if (!(f2 <= 0.0f) && !(f <= 0.0f)) {
                // Example: density 2 and elevation 8 give log1p(4) ≈ 1.609, times 4.5 ≈ 7.24, plus
                // 2 ≈ 9.24, divided by 100 ≈ 0.092.
                f = Math.min(((((float) Math.log1p(f / f2)) * 4.5f) + 2.0f) / 100.0f, 1.0f);
            } else {
                // A zero or negative density or elevation gives a fraction of 0, which also skips
                // the surface tint below.
                f = 0.0f;
            }
            // The caller's alpha is saved because blending works on the opaque color; it is put
            // back on the result at return.
            int alpha = Color.alpha(colorSurface);
            int i = this.overlayColor;
            int i2 = this.surfaceColor;
            int opaqueSurface = J.zza.zzh(colorSurface, 255);
            blended = zzd.zzt(opaqueSurface, f, i);
            if (f > 0.0f) {
                // A surface color of 0 means no tint layer is composited over the blended color.
                if (i2 != 0) {
                    blended = J.zza.zzf(J.zza.zzh(i2, overlayAlpha), blended);
                }
            }
            return J.zza.zzh(blended, alpha);
        }
        return colorSurface;
    }
}
