/*
 * Applies each ValueAnimator frame to one of nine targets, chosen by the kind code given at
 * construction. The target is cast to the type that kind expects, so a kind paired with the wrong
 * target fails with ClassCastException on the first frame. Each branch reads the animated value as
 * either Integer or Float, so the animator must produce that value type for its kind.
 */
package app.callbacks;

import app.viewcompat.ViewAnimationCompat;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.alletec.doris.ui.ExoDorisPlayerTvControlView;
import com.google.android.gms.internal.measurement.zzdg;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import app.home.HomeFragmentStateCoroutine;

import java.util.ArrayList;

import app.download2.FastScrollIndicator;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Kinds 0 to 7 select their own branch; any other value falls through to the fast-scroll
     * indicator fade in the default branch.
     */
    public final int kind;
    public final Object target;

    public AnimatorUpdateDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0:
                // Writes the animated Integer into the guideline's begin offset, then passes the
                // same params object back to setLayoutParams so the view lays itself out again at
                // the new offset.
                zzdg holder = (zzdg) target;
                ((app.layout.GuidelineParams) holder.zzb).guideBegin = (Integer) animation.getAnimatedValue();
                ((ExoDorisPlayerTvControlView) holder.zzc).playlistGuideline.setLayoutParams((app.layout.GuidelineParams) holder.zzb);
                return;
            case 1:
                ((CollapsingToolbarLayout) target).setScrimAlpha(((Integer) animation.getAnimatedValue()).intValue());
                return;
            case 2:
                float newValue = (Float) animation.getAnimatedValue();
                app.shape.MaterialShape offsetCalculator = ((BottomSheetBehavior<?>) target).zzh;
                // Without an offset calculator the frame is dropped.
                if (offsetCalculator != null) {
                    offsetCalculator.setInterpolation(newValue);
                    return;
                }
                return;
            case 3:
                // The same value drives both axes, so the text scales uniformly.
                float scale = (Float) animation.getAnimatedValue();
                TextView v = (TextView) target;
                v.setScaleX(scale);
                v.setScaleY(scale);
                return;
            case 4:
                float scale2 = (Float) animation.getAnimatedValue();
                app.loading.BloopView loadingView = (app.loading.BloopView) target;
                ArrayList<app.bloop.Bloop> bloops = loadingView.bloops;

                // Every bloop gets the raw progress as its scale, with maxScale pinned to 1.2, and
                // an eased progress from a cubic Bezier with control points (0, 1) and (0.19, 1).
                for (app.bloop.Bloop bloop : bloops) {
                    bloop.maxScale = 1.2f;
                    bloop.scaleX = scale2;
                    bloop.scaleY = scale2;
                    float eased = app.anim.Easing.cubicBezier(0f, 1f, (float) 0.19, 1f, scale2);
                    bloop.easedProgress = eased;
                    bloop.invalidateSelf();
                }
                // One redraw of the host is posted for the next animation frame after all bloops
                // are updated.
                ViewAnimationCompat.postInvalidateOnAnimation(loadingView);
                return;
            case 5:
                ((TabLayout) target).scrollTo(((Integer) animation.getAnimatedValue()).intValue(), 0);
                return;
            case 6:
                ((HomeFragmentStateCoroutine) target).fadeView.setAlpha((Float) animation.getAnimatedValue());
                return;
            case 7:
                ((TextInputLayout) target).zzcy.zzq((Float) animation.getAnimatedValue());
                return;
            default:
                // Maps a 0 to 1 Float to a 0 to 255 alpha; for example 0.5 gives (int) 127.5 =
                // 127. Thumb and track share the alpha, and the host is invalidated so it redraws.
                int alpha = (int) (255f * ((Float) animation.getAnimatedValue()));
                FastScrollIndicator indicator = (FastScrollIndicator) target;
                indicator.thumb.setAlpha(alpha);
                indicator.track.setAlpha(alpha);
                indicator.host.invalidate();
                return;
        }
    }
}
