/*
 * Callbacks for media-source load and format events. MediaSourceEventDispatcher posts each one to
 * the listener's handler, and the first two arguments are the dispatcher's window index and period
 * id.
 */
package app.mediasource;

import java.io.IOException;

public interface MediaSourceEventListener {
    void onDownstreamFormatChanged(int windowIndex, MediaPeriodId mediaPeriodId, LoadData loadData);

    void onLoadCanceled(int windowIndex, MediaPeriodId mediaPeriodId, LoadEvent loadEvent, LoadData loadData);

    void onLoadCompleted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEvent loadEvent, LoadData loadData);

    void onLoadError(int windowIndex, MediaPeriodId mediaPeriodId, LoadEvent loadEvent, LoadData loadData, IOException iOException, boolean wasCanceled);

    void onLoadStarted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEvent loadEvent, LoadData loadData);

    void onMediaEvent(int windowIndex, MediaPeriodId mediaPeriodId, LoadData loadData);

    /**
     * j and j2 are the range exactly as given to dispatchUpstreamDiscarded, without the time
     * offset.
     */
    void onUpstreamDiscarded(int windowIndex, MediaPeriodId mediaPeriodId, long j, long j2);
}
