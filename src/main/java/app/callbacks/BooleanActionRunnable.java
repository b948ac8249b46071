/*
 * Defers an action that takes one boolean. Kind 0 updates a labeled image view's label with the
 * flag, and any other kind sets the active state of the callback held in the zzc field of a zzdg
 * target.
 */
package app.callbacks;

import app.metadata.HomeObserverCallback;

import com.alletec.doris.ui.LabeledImageView;
import com.google.android.gms.internal.measurement.zzdg;

public final class BooleanActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    /**
     * The argument order is target, flag, kind, unlike the sibling dispatchers, which take kind
     * first.
     */
    public BooleanActionRunnable(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                LabeledImageView.updateLabel((LabeledImageView) target, flag);
                return;
            default:
                zzdg holder = (zzdg) target;
                ((HomeObserverCallback) holder.zzc).setActive(flag);
        }
    }
}
