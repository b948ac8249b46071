/*
 * Base for media sources that tracks which listeners use the source and when it must prepare or
 * release. mediaSourceListeners holds every listener that called prepareSource, and
 * enabledListeners holds the enabled subset. addEventListener on an empty set calls
 * onFirstListenerAdded, and emptying the set through removeEventListener calls onReleased.
 * Removing the last prepared listener resets the looper, timeline and player id and calls
 * releaseSourceInternal. Subclasses publish timelines through refreshSourceInfo, which notifies
 * every prepared listener.
 */
package app.mediasource;

import android.os.Looper;

import app.drm.DrmEventDispatcher;
import app.drm.DrmEventListener;
import app.drm.DrmListenerHolder;

import app.media.util.ClockState;

import app.player.MediaEntry;
import app.player.Timeline;

import app.telemetry.cache.Flags;

import app.upstream.Allocator;
import app.upstream.PlaybackInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseMediaSource {
    /**
     * Base dispatcher with window 0 and no period id; createEventDispatcher shares its listener
     * list, so listeners registered here also reach the per-period dispatchers.
     */
    public final MediaSourceEventDispatcher eventDispatcher = new MediaSourceEventDispatcher(new CopyOnWriteArrayList(), 0, null, 0);
    public final DrmEventDispatcher drmEventDispatcher = new DrmEventDispatcher();
    public final ArrayList mediaSourceListeners = new ArrayList(1);
    public final HashSet enabledListeners = new HashSet(1);
    public Looper looper;
    public Flags playerId;
    public Timeline timeline;

    public final MediaSourceEventDispatcher createEventDispatcher(MediaPeriodId mediaPeriodId) {
        // Per-period dispatcher sharing the same listener list, with window index 0 and a 0 ms
        // time offset.
        return new MediaSourceEventDispatcher(this.eventDispatcher.listenerList, 0, mediaPeriodId, 0L);
    }

    public abstract MediaPeriod createPeriod(MediaPeriodId mediaPeriodId, Allocator allocator, long j);

    public final void removeEventListener(SourceListener sourceListener) {
        HashSet hashSet = this.enabledListeners;
        // The state is captured before removal, so onReleased fires only on the change from
        // non-empty to empty, not when removing from an already empty set.
        boolean wasEnabled = !hashSet.isEmpty();
        hashSet.remove(sourceListener);
        if (wasEnabled && hashSet.isEmpty()) {
            onReleased();
        }
    }

    public void onReleased() {
    }

    public final void addEventListener(SourceListener sourceListener) {
        // getClass throws when looper is null, so a listener can be enabled only after
        // prepareSource has run.
        this.looper.getClass();
        HashSet hashSet = this.enabledListeners;
        boolean wasEmpty = hashSet.isEmpty();
        hashSet.add(sourceListener);
        if (wasEmpty) {
            onFirstListenerAdded();
        }
    }

    public void onFirstListenerAdded() {
    }

    public abstract MediaEntry getMediaItem();

    public Timeline getTimeline() {
        return null;
    }

    public boolean isSingleWindow() {
        return true;
    }

    public final void prepareSource(SourceListener sourceListener, PlaybackInfo playbackInfo, Flags flags) {
        Timeline timeline;
        Looper currentLooper = Looper.myLooper();
        Looper looper = this.looper;
        // A source may only be prepared from a single looper thread.
        ClockState.checkArgument(looper == null || looper == currentLooper);
        this.playerId = flags;
        Timeline timeline2 = this.timeline;
        this.mediaSourceListeners.add(sourceListener);
        // The first prepare adopts this thread's looper, enables the listener directly without
        // onFirstListenerAdded, and starts preparation. Later prepares enable the listener and
        // report the timeline right away if one exists; otherwise the listener waits for
        // refreshSourceInfo.
        if (this.looper == null) {
            this.looper = currentLooper;
            this.enabledListeners.add(sourceListener);
            prepareSourceInternal(playbackInfo);
            timeline = timeline2;
        } else {
            timeline = timeline2;
            if (timeline != null) {
                addEventListener(sourceListener);
                sourceListener.onSourceInfoRefreshed(this, timeline);
            }
        }
    }

    public abstract void prepareSourceInternal(PlaybackInfo playbackInfo);

    public abstract void releasePeriod(MediaPeriod mediaPeriod);

    public final void releaseSource(SourceListener sourceListener) {
        ArrayList arrayList = this.mediaSourceListeners;
        arrayList.remove(sourceListener);
        // When the last prepared listener leaves, everything resets so a later prepareSource may
        // use another looper; the enabled set is cleared without calling onReleased.
        if (arrayList.isEmpty()) {
            this.looper = null;
            this.timeline = null;
            this.playerId = null;
            this.enabledListeners.clear();
            releaseSourceInternal();
            return;
        }
        // While other listeners remain, this one is only disabled, which calls onReleased if it
        // was the last enabled one.
        removeEventListener(sourceListener);
    }

    public abstract void releaseSourceInternal();

    public final void refreshSourceInfo(Timeline timeline) {
        // Storing the timeline lets listeners that prepare later receive it at once in
        // prepareSource.
        this.timeline = timeline;
        Iterator it = this.mediaSourceListeners.iterator();
        while (it.hasNext()) {
            ((SourceListener) it.next()).onSourceInfoRefreshed(this, timeline);
        }
    }

    public abstract void maybeThrowSourceInfoRefreshError();

    public final void removeMediaSourceEventListener(MediaSourceEventListener mediaSourceEventListener) {
        CopyOnWriteArrayList copyOnWriteArrayList = this.eventDispatcher.listenerList;
        Iterator it = copyOnWriteArrayList.iterator();
        while (it.hasNext()) {
            ListenerHolder listenerHolder = (ListenerHolder) it.next();
            // Matching is by identity, and every holder wrapping this listener is removed; removal
            // during iteration is fine because the copy-on-write iterator walks a snapshot.
            if (listenerHolder.listener == mediaSourceEventListener) {
                copyOnWriteArrayList.remove(listenerHolder);
            }
        }
    }

    public final void removeDrmEventListener(DrmEventListener drmEventListener) {
        CopyOnWriteArrayList copyOnWriteArrayList = this.drmEventDispatcher.listeners;
        Iterator it = copyOnWriteArrayList.iterator();
        while (it.hasNext()) {
            DrmListenerHolder drmListenerHolder = (DrmListenerHolder) it.next();
            // DRM listeners are removed the same way, by identity, across every matching holder.
            if (drmListenerHolder.listener == drmEventListener) {
                copyOnWriteArrayList.remove(drmListenerHolder);
            }
        }
    }
}
