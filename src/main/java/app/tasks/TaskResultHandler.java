/*
 * Forwards a finished task's outcome to a stored callback. When zzk() is true it passes zzi() to
 * callback.zzd; otherwise it passes zzh() to callback.zzc.
 */
package app.tasks;

import java.util.Objects;

import B5.zza;
import B5.zzg;
import B5.zzp;

public final class TaskResultHandler implements zza {
    public final int kind;
    public final zzg callback;

    /**
     * The int is kept as kind and selects the switch branch in zzk.
     */
    public TaskResultHandler(int i, zzg callback) {
        this.kind = i;
        this.callback = callback;
    }

    @Override // B5.zza
    public final Object zzk(zzp response) {
        switch (kind) {
            case 0:
                if (response.zzk()) {
                    this.callback.zzd(response.zzi());
                    break;
                } else {
                    Exception zzh = response.zzh();
                    // If zzh() returned null, requireNonNull throws NullPointerException here,
                    // before zzc is called.
                    Objects.requireNonNull(zzh);
                    this.callback.zzc(zzh);
                    break;
                }
            default:
                if (response.zzk()) {
                    this.callback.zzd(response.zzi());
                    break;
                } else {
                    // Same requireNonNull guard as the first branch, so a null zzh() throws here
                    // as well.
                    Exception zzh2 = response.zzh();
                    Objects.requireNonNull(zzh2);
                    this.callback.zzc(zzh2);
                    break;
                }
        }
        // Returns null after either branch has called the callback.
        return null;
    }
}
