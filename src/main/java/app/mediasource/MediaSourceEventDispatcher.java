/*
 * Fans media-source events out to every registered listener, each through its own handler via
 * Clock.postOrRun. A dispatcher fixes a window index, an optional period id and a millisecond time
 * offset. The dispatch methods build a LoadData, converting times through adjustMediaTime, and the
 * post methods wrap it in one task per listener. Several dispatchers can share one copy-on-write
 * listener list, so a listener added through any of them reaches them all.
 */
package app.mediasource;

import app.concurrent.EventTask;

import app.media.util.Clock;

import app.player.ErrorTask;
import app.player.Format;
import app.player.RangeTask;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MediaSourceEventDispatcher {
    /**
     * Iteration walks a snapshot, so listeners added or removed during a dispatch affect only
     * later events.
     */
    public final CopyOnWriteArrayList listenerList;
    public final MediaPeriodId mediaPeriodId;
    public final long mediaTimeOffsetMs;
    public final int windowIndex;

    public MediaSourceEventDispatcher(CopyOnWriteArrayList copyOnWriteArrayList, int windowIndex, MediaPeriodId mediaPeriodId, long mediaTimeOffsetMs) {
        this.listenerList = copyOnWriteArrayList;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
        this.mediaTimeOffsetMs = mediaTimeOffsetMs;
    }

    public final long adjustMediaTime(long j) {
        // If Clock.usToMs returns 5,000 and the offset is 1,000, the result is 6,000; only the
        // unset marker skips the offset.
        long mediaTimeMs = Clock.usToMs(j);
        // -9223372036854775807L marks an unset time and is passed through unchanged.
        if (mediaTimeMs == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        return this.mediaTimeOffsetMs + mediaTimeMs;
    }

    public final void dispatchDownstreamFormatChanged(LoadData loadData) {
        MediaPeriodId mediaPeriodId = this.mediaPeriodId;
        // Format changes need a period id; a dispatcher without one, such as BaseMediaSource's
        // base dispatcher, throws NullPointerException here.
        mediaPeriodId.getClass();
        Iterator it = this.listenerList.iterator();
        while (it.hasNext()) {
            ListenerHolder listenerHolder = (ListenerHolder) it.next();
            MediaSourceEventListener mediaSourceEventListener = listenerHolder.listener;
            // Task type 0 selects DispatchTask's downstream-format branch, which reads this
            // dispatcher's window index when it runs.
            Clock.postOrRun(listenerHolder.handler, new DispatchTask(this, mediaSourceEventListener, mediaPeriodId, loadData, 0));
        }
    }

    public final void dispatchEvent(LoadData loadData) {
        Iterator it = this.listenerList.iterator();
        while (it.hasNext()) {
            ListenerHolder listenerHolder = (ListenerHolder) it.next();
            MediaSourceEventListener mediaSourceEventListener = listenerHolder.listener;
            Clock.postOrRun(listenerHolder.handler, new EventTask(this, mediaSourceEventListener, loadData, 11));
        }
    }

    public final void dispatchLoadCanceled(LoadEvent loadEvent, int dataType, int trackType, Format format, int selectionReason, Object selectionData, long j, long j2) {
        // Both times go through adjustMediaTime, so unset times stay unset and all other times
        // gain the offset.
        postLoadCanceled(loadEvent, new LoadData(dataType, trackType, format, selectionReason, selectionData, adjustMediaTime(j), adjustMediaTime(j2)));
    }

    public final void postLoadCanceled(LoadEvent loadEvent, LoadData loadData) {
        Iterator it = this.listenerList.iterator();
        while (it.hasNext()) {
            ListenerHolder listenerHolder = (ListenerHolder) it.next();
            MediaSourceEventListener mediaSourceEventListener = listenerHolder.listener;
            // The last argument is all that tells LoadDispatchTask which event this is: 2 for
            // cancellation here, 0 for completion and 1 for start.
            Clock.postOrRun(listenerHolder.handler, new LoadDispatchTask(this, mediaSourceEventListener, loadEvent, loadData, 2));
        }
    }

    public final void dispatchLoadCompleted(LoadEvent loadEvent, int dataType, int trackType, Format format, int selectionReason, Object selectionData, long j, long j2) {
        postLoadCompleted(loadEvent, new LoadData(dataType, trackType, format, selectionReason, selectionData, adjustMediaTime(j), adjustMediaTime(j2)));
    }

    public final void postLoadCompleted(LoadEvent loadEvent, LoadData loadData) {
        Iterator it = this.listenerList.iterator();
        while (it.hasNext()) {
            ListenerHolder listenerHolder = (ListenerHolder) it.next();
            MediaSourceEventListener mediaSourceEventListener = listenerHolder.listener;
            Clock.postOrRun(listenerHolder.handler, new LoadDispatchTask(this, mediaSourceEventListener, loadEvent, loadData, 0));
        }
    }

    public final void dispatchLoadError(LoadEvent loadEvent, int dataType, int trackType, Format format, int selectionReason, Object selectionData, long j, long j2, IOException iOException, boolean wasCanceled) {
        postLoadError(loadEvent, new LoadData(dataType, trackType, format, selectionReason, selectionData, adjustMediaTime(j), adjustMediaTime(j2)), iOException, wasCanceled);
    }

    public final void dispatchLoadErrorNoMedia(LoadEvent loadEvent, int dataType, IOException iOException, boolean wasCanceled) {
        // No-media errors use track type -1, no format, reason 0, no selection data, and the unset
        // marker for both times.
        dispatchLoadError(loadEvent, dataType, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, iOException, wasCanceled);
    }

    public final void postLoadError(LoadEvent loadEvent, LoadData loadData, IOException iOException, boolean wasCanceled) {
        Iterator it = this.listenerList.iterator();
        while (it.hasNext()) {
            ListenerHolder listenerHolder = (ListenerHolder) it.next();
            MediaSourceEventListener mediaSourceEventListener = listenerHolder.listener;
            Clock.postOrRun(listenerHolder.handler, new ErrorTask(this, mediaSourceEventListener, loadEvent, loadData, iOException, wasCanceled, 1));
        }
    }

    public final void dispatchLoadStarted(LoadEvent loadEvent, int dataType, int trackType, Format format, int selectionReason, Object selectionData, long j, long j2) {
        postLoadStarted(loadEvent, new LoadData(dataType, trackType, format, selectionReason, selectionData, adjustMediaTime(j), adjustMediaTime(j2)));
    }

    public final void postLoadStarted(LoadEvent loadEvent, LoadData loadData) {
        Iterator it = this.listenerList.iterator();
        while (it.hasNext()) {
            ListenerHolder listenerHolder = (ListenerHolder) it.next();
            MediaSourceEventListener mediaSourceEventListener = listenerHolder.listener;
            Clock.postOrRun(listenerHolder.handler, new LoadDispatchTask(this, mediaSourceEventListener, loadEvent, loadData, 1));
        }
    }

    public final void dispatchMediaItemEvent(int trackType, Format format, int selectionReason, Object selectionData, long j) {
        // Data type 1 with an unset end time describes a single point at the adjusted time.
        dispatchEvent(new LoadData(1, trackType, format, selectionReason, selectionData, adjustMediaTime(j), -9223372036854775807L));
    }

    public final void dispatchUpstreamDiscarded(long j, long j2) {
        Iterator it = this.listenerList.iterator();
        while (it.hasNext()) {
            ListenerHolder listenerHolder = (ListenerHolder) it.next();
            MediaSourceEventListener mediaSourceEventListener = listenerHolder.listener;
            // The range goes out exactly as received, not through adjustMediaTime.
            Clock.postOrRun(listenerHolder.handler, new RangeTask(this, mediaSourceEventListener, j, j2, 3));
        }
    }
}
