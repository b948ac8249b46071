/*
 * Packs many small deferred tasks into one Runnable whose kind code, fixed at construction,
 * selects the action run against the target object. The actions include view updates, wake lock
 * release on timeout, listener and LiveData delivery, worker execution, reference-queue cleanup,
 * auto-scroll frames, an RPC timeout, and fragment, dialog and client housekeeping. The target is
 * cast per kind, so kind and target must be paired as each branch expects. Several branches take
 * the target's own lock before touching its state. Kind 11 blocks its thread until interrupted,
 * and kind 17 reposts itself each animation frame while scrolling.
 */
package app.callbacks;

import app.client.ClientConnection;
import app.events.JsonEvents;
import app.listeners.ListenerDispatch;
import app.listeners.WeakListener;
import app.web.WeakListenerManager;
import app.ops.DeferredOperation;
import app.session.TimedSession;
import app.viewcompat.ViewAnimationCompat;

import work.ErrorViewHolder;
import work.HomeFragmentFlowCoroutine;
import work.LifeStyleError;
import work.BoundedCounter;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.zzap;
import androidx.fragment.app.zzm;
import androidx.fragment.app.zzu;
import androidx.lifecycle.zzad;
import androidx.work.CoroutineWorker;
import androidx.work.Worker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.alletec.doris.ui.ExoDorisPlayerTvControlView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONObject;

public final class RunnableDispatcher implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Reads and invokes the completion listener while holding the registration's lock; a null
     * listener means nothing is called.
     */
    private final void notifyListener() {
        synchronized (((app.tasks.ListenerRegistration) target).lock) {
            app.tasks.CompletionListener listener =
                    (app.tasks.CompletionListener) ((app.tasks.ListenerRegistration) target).listener;
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    private final void endTimedSession() {
        TimedSession session = (TimedSession) target;
        synchronized (TimedSession.LOCK) {
            // A startedAt of -1 is treated as not started, so end(15) runs only for a started
            // session. The check and the end share the class-wide LOCK.
            if (session.startedAt != -1L) {
                session.end(15);
            }
        }
    }

    private final void postPendingValue() {
        zzad liveData = (zzad) target;
        Object pending;
        // Swaps the pending value for the zzad.zzk sentinel under lock zza, then delivers it
        // through zzg after the lock is released, so the lock is not held during delivery.
        synchronized (liveData.zza) {
            pending = liveData.zzf;
            liveData.zzf = zzad.zzk;
        }
        liveData.zzg(pending);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    ExoDorisPlayerTvControlView control = (ExoDorisPlayerTvControlView) target;
                    // Hides the position view only when the time bar does not have focus; a
                    // focused time bar keeps it shown.
                    if (control.positionView != null) {
                        View timeBar = control.timeBar;
                        if (timeBar != null && !timeBar.isFocused()) {
                            control.positionView.setVisibility(View.GONE);
                        }
                    }
                    return;
                }
            case 1:
                {
                    app.wakelock.WakeLockWrapper wakeLock = (app.wakelock.WakeLockWrapper) target;
                    synchronized (wakeLock.lock) {
                        // If the lock is still held at timeout, the method logs, then clears the
                        // recorded acquisitions. If the lock is still held after that, it forces
                        // refCount to 1 so that a single release() drops it.
                        if (wakeLock.isHeld()) {
                            Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                            wakeLock.clearAcquisitions();
                            if (wakeLock.isHeld()) {
                                wakeLock.refCount = 1;
                                wakeLock.release();
                            }
                        }
                    }
                    return;
                }
            case 2:
                notifyListener();
                return;
            case 3:
                // Rethrows the target exception, wrapped as unchecked, on whichever thread runs
                // this task.
                throw new RuntimeException((Exception) target);
            case 4:
                {
                    WeakListenerManager manager = (WeakListenerManager) target;
                    // The scheduled flag is cleared before the listeners are walked. Weak
                    // references whose referent was collected are skipped.
                    manager.dispatchScheduled = false;
                    Iterator iterator = manager.listeners.iterator();
                    while (iterator.hasNext()) {
                        Reference reference = (WeakReference) iterator.next();
                        if (reference.get() != null) {
                            ((WeakListener) reference.get()).getClass();
                        }
                    }
                    return;
                }
            case 5:
                ((ListenerDispatch) target).owner.notifyChanged();
                return;
            case 6:
                ((DeferredOperation) target).perform();
                return;
            case 7:
                app.sheet.SettlingTracker holder = (app.sheet.SettlingTracker) target;
                // Clears settlingPosted so another settle step can be posted. While the drag
                // helper keeps settling, settleTo continues toward targetState; once it stops, a
                // behavior still in state 2 is moved to targetState through zzad.
                holder.settlingPosted = false;
                BottomSheetBehavior<?> behavior = (BottomSheetBehavior<?>) holder.behavior;
                app.drag.DragHelper dragHelper = behavior.zzak;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    holder.settleTo(holder.targetState);
                } else if (behavior.zzaj_2 == 2) {
                    behavior.zzad(holder.targetState);
                }
                return;
            // Marks the running thread by setting its thread-local flag to TRUE.
            case 8:
                ((ThreadLocal) ((app.threads.ThreadMarker) target).threadFlag).set(Boolean.TRUE);
                return;
            case 9:
                // zzae_2.zze(null) runs only when zzaf.zza_2 is a FutureCancellation.
                if (((CoroutineWorker) target).zzaf.zza_2 instanceof app.futures.FutureCancellation) {
                    ((CoroutineWorker) target).zzae_2.zze(null);
                }
                return;
            case 10:
                // Runs the work synchronously on this thread and completes zzae with the result.
                // Any Throwable, errors included, completes it through zzk instead of escaping the
                // runnable.
                Worker worker = (Worker) target;
                try {
                    LifeStyleError res = worker.zzh();
                    worker.zzae.zzj(res);
                } catch (Throwable t) {
                    worker.zzae.zzk(t);
                }
                return;
            case 11:
                {
                    app.cache.ReferenceCleaner cleaner = (app.cache.ReferenceCleaner) target;
                    // Runs until interrupted: blocks on the reference queue and passes each enqueued
                    // reference to cleanupReference.
                    while (true) {
                        try {
                            while (true) {
                                cleaner.cleanupReference(
                                        (app.resources.ResourceReference) ((ReferenceQueue) cleaner.referenceQueue).remove());
                            }
                        } catch (InterruptedException e) {
                            // Restores the interrupt status before returning, so the thread's
                            // owner can still see that it was interrupted.
                            Thread.currentThread().interrupt();
                            return;
                        }
                    }
                }
            case 12:
                ((app.deeplink.InitTask) target).session.processQueue();
                return;
            case 13:
                {
                    app.deeplink.DeepLinkSession session =
                            (app.deeplink.DeepLinkSession) ((app.resources.ValueHolder) target).value;
                    // Releases the strong-match wait lock first, so the queue processing that
                    // follows can run requests that were held back by it.
                    session.requestQueue.unlock(app.deeplink.WaitLock.STRONG_MATCH_PENDING_WAIT_LOCK);
                    session.processQueue();
                    return;
                }
            case 14:
                ((app.overlay.OverlayController) target).setShown(false);
                return;
            case 15:
                JsonEvents.dispatch(JsonEvents.create("", (JSONObject) target));
                return;
            case 16:
                {
                    // Flag 1 is InputMethodManager.SHOW_IMPLICIT; the keyboard is requested for
                    // this view through its own context.
                    View view = (View) target;
                    ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 1);
                    return;
                }
            case 17:
                app.autoscroll.AutoScroller scroller = (app.autoscroll.AutoScroller) target;
                if (scroller.animating) {
                    // A reset restarts the ramp: startTime and deltaTime become now, stopTime -1
                    // means no stop has been requested, and stopValue becomes 0.5.
                    if (scroller.needsReset) {
                        scroller.needsReset = false;
                        app.autoscroll.ClampedScroller clamped = scroller.clampedScroller;
                        clamped.startTime = AnimationUtils.currentAnimationTimeMillis();
                        clamped.stopTime = -1;
                        clamped.deltaTime = clamped.startTime;
                        clamped.stopValue = 0.5f;
                    }
                    // && binds tighter than ||, so scrolling stops when a stop time is set and its
                    // ramp-down has passed, or when shouldAnimate returns false. For example, with
                    // stopTime 1000 and rampDownDuration 500, scrolling stops once the time
                    // exceeds 1500.
                    if (scroller.clampedScroller.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.clampedScroller.stopTime + scroller.clampedScroller.rampDownDuration || !scroller.shouldAnimate()) {
                        scroller.animating = false;
                    } else {
                        // Sends a one-off ACTION_CANCEL (action 3) at (0, 0) to the target view,
                        // then recycles the event.
                        if (scroller.needsCancel) {
                            scroller.needsCancel = false;
                            long now = SystemClock.uptimeMillis();
                            MotionEvent e = MotionEvent.obtain(now, now, 3, 0.0f, 0.0f, 0);
                            scroller.targetView.onTouchEvent(e);
                            e.recycle();
                        }
                        // A deltaTime of 0 means the ramp was never started, so no elapsed time
                        // can be measured.
                        if (scroller.clampedScroller.deltaTime == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long time = AnimationUtils.currentAnimationTimeMillis();
                        float t = scroller.clampedScroller.getValueAt(time);
                        long duration = time - scroller.clampedScroller.deltaTime;
                        scroller.clampedScroller.deltaTime = time;
                        // 4t - 4t² is 0 at t = 0 and t = 1 and peaks at 1 when t = 0.5. The scroll
                        // amount is elapsed ms × that value × targetVelocityY; for example t =
                        // 0.25 gives 0.75, and 16 ms at velocity 2 scrolls 24. The runnable then
                        // reposts itself for the next frame.
                        float distance = t * 4.0f + (-4.0f * t * t);
                        app.autoscroll.ListScrollCompat.scrollListBy(scroller.scrollTarget, (int) (duration * distance * scroller.clampedScroller.targetVelocityY));
                        ViewAnimationCompat.postOnAnimation(scroller.targetView, this);
                    }
                }
                return;
            case 18:
                endTimedSession();
                return;
            case 19:
                {
                    IOException e = new IOException("TIMEOUT");
                    // The warning is logged only when trySetException reports success.
                    if (((app.tasks.PendingCall) target).trySetException(e)) {
                        Log.w("Rpc", "No response");
                    }
                    return;
                }
            case 20:
                ConstraintTrackingWorker ctw = (ConstraintTrackingWorker) target;
                // The delegate class name comes from the input data under the argument key. A
                // value that is not a String, or an empty name, ends the work as failure.
                Object argument = ctw.zzb_2.zzb.zza.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                String className;
                if (argument instanceof String) {
                    className = (String) argument;
                } else {
                    className = null;
                }
                if (TextUtils.isEmpty(className)) {
                    BoundedCounter.get().error(ConstraintTrackingWorker.zzaj, "No worker to delegate to.");
                    ctw.zzah.zzj(new ErrorViewHolder());
                } else {
                    // The delegate is built through zze.zzb. A null delegate, or a missing work
                    // spec for this work id, also ends the work as failure.
                    ctw.zzai = ctw.zzb_2.zze.zzb(ctw.zza_2, className, ctw.zzae);
                    if (ctw.zzai == null) {
                        BoundedCounter.get().debug(ConstraintTrackingWorker.zzaj, "No worker to delegate to.");
                        ctw.zzah.zzj(new ErrorViewHolder());
                    } else {
                        app.workspec.WorkSpecRecord spec = app.workmanager.WorkManagerAccess.getInstance(ctw.zza_2).database.workSpecDao().getWorkSpec(ctw.zzb_2.zza.toString());
                        if (spec == null) {
                            ctw.zzah.zzj(new ErrorViewHolder());
                        } else {
                            // The tracker watches only this work's spec. If all its constraints
                            // are met, the delegate starts, and completion of the delegate's
                            // future is handled by TaskRunnable kind 26 on executor zzc. Otherwise
                            // a retry result is set.
                            app.constraints.ConstraintsTracker workConstraintsTracker = new app.constraints.ConstraintsTracker(ctw.zza_2, app.workmanager.WorkManagerAccess.getInstance(ctw.zza_2).taskExecutor, ctw);
                            workConstraintsTracker.replace(Collections.singletonList(spec));
                            if (workConstraintsTracker.areAllConstraintsMet(ctw.zzb_2.zza.toString())) {
                                BoundedCounter.get().debug(ConstraintTrackingWorker.zzaj, app.text.Strings.concat("Constraints met for delegate ", className));
                                try {
                                    app.futures.ListenableResult future = ctw.zzai.zzf();
                                    future.addListener(new app.tasks.TaskRunnable(ctw, 26, future), ctw.zzb_2.zzc);
                                } catch (Throwable t) {
                                    BoundedCounter.get().debug(ConstraintTrackingWorker.zzaj,
                                            app.format.Texts.join("Delegated worker ", className, " threw exception in startWork."), t);
                                    // When the delegate throws, zzag, read under lock zzaf,
                                    // chooses the result: true gives the retry result, false gives
                                    // failure.
                                    synchronized (ctw.zzaf) {
                                        if (ctw.zzag) {
                                            BoundedCounter.get().debug(ConstraintTrackingWorker.zzaj, "Constraints were unmet, Retrying.");
                                            ctw.zzah.zzj(new HomeFragmentFlowCoroutine());
                                        } else {
                                            ctw.zzah.zzj(new ErrorViewHolder());
                                        }
                                    }
                                }
                            } else {
                                BoundedCounter.get().debug(ConstraintTrackingWorker.zzaj, app.format.Texts.join("Constraints not met for delegate ", className, ". Requesting retry."));
                                ctw.zzah.zzj(new HomeFragmentFlowCoroutine());
                            }
                        }
                    }
                }
                return;
            // Resets the drag helper to drag state 0.
            case 21:
                ((app.drag.DragHelper) target).setDragState(0);
                return;
            case 22:
                try {
                    androidx.activity.zzi.zzd((androidx.activity.zzi) target);
                } catch (IllegalStateException e) {
                    // Swallows only the IllegalStateException with exactly the "after
                    // onSaveInstanceState" message, so that case becomes a no-op. Any other
                    // IllegalStateException is rethrown.
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                }
                return;
            // Reports the dismissal of zzch to the zzbz listener.
            case 23:
                ((zzm) target).zzbz.onDismiss(((zzm) target).zzch);
                return;
            case 24:
                zzu fm = (zzu) target;
                // zzs runs only while zzbh_2 is non-null.
                if (fm.zzbh_2 != null) {
                    fm.zzs();
                }
                return;
            case 25:
                ((zzap) target).zzz(true);
                return;
            case 26:
                postPendingValue();
                return;
            case 27:
                androidx.viewpager2.adapter.zze vpa = (androidx.viewpager2.adapter.zze) target;
                // Clears zzj before calling zzu.
                vpa.zzj = false;
                vpa.zzu();
                return;
            case 28:
                ((ClientConnection) target).refresh();
                return;
            default:
                {
                    // Disconnects the sign-out task's client, giving a reason that starts with the
                    // client's runtime class name.
                    app.api.ApiClient client = ((ClientConnection) ((app.signin.SignOutTask) target).connection).client;
                    client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                    return;
                }
        }
    }
}
