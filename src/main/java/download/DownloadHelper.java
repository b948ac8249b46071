/*
 * Prepares a media source and each of its periods on a dedicated handler thread, then reports to
 * mainHandler once pendingPeriods empties or an error appears. The constructor starts the thread
 * and posts message 0, which prepares the source. The source then calls onSourceInfoRefreshed,
 * which creates and prepares one period per timeline period. While periods are pending, message 1
 * polls for load errors, message 2 forwards loading requests, and message 3 releases everything
 * and stops the thread. pendingPeriods is the shared state: onPeriodReleased drains it, and once
 * it is empty, polling stops.
 */
package download;

import app.media.Timeline;
import app.media.Window;

import app.util.Clock;

import app.upstream.Allocator;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.handlers.MessageCallback;
import app.telemetry.cache.Flags;
import app.mediasource.BaseMediaSource;
import app.mediasource.MediaPeriod;
import app.mediasource.MediaPeriodId;
import app.mediasource.PeriodCallback;
import app.mediasource.SequenceableLoader;
import app.mediasource.SourceListener;

import com.google.android.exoplayer2.offline.DownloadHelper$LiveContentUnsupportedException;

import java.io.IOException;
import java.util.ArrayList;

public final class DownloadHelper implements SourceListener, PeriodCallback, Handler.Callback {

    /**
     * Bound to handlerThread's looper with this object as its callback, so handleMessage runs on
     * that thread.
     */
    public final Handler handler;
    public final HandlerThread handlerThread;

    public final BaseMediaSource mediaSource;
    public final DownloadCallback callback;
    public final ArrayList pendingPeriods;
    public final Allocator allocator;
    /**
     * Receives message 0 once pendingPeriods empties, and message 1 carrying the exception when an
     * IOException or live content is found.
     */
    public final Handler mainHandler;

    /**
     * Stays null until a timeline is accepted, and message 1 uses this to choose between polling
     * the source and polling the periods.
     */
    public MediaPeriod[] periods;
    public boolean prepared;
    public Timeline timeline;

    public DownloadHelper(BaseMediaSource mediaSource, DownloadCallback callback) {
        this.mediaSource = mediaSource;
        this.callback = callback;
        allocator = new Allocator();
        pendingPeriods = new ArrayList<>();
        mainHandler = Clock.createHandler(new MessageCallback(2, this));
        handlerThread = new HandlerThread("ExoPlayer:DownloadHelper");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        handler = new Handler(looper, this);
        handler.sendEmptyMessage(0);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        int i = msg.what;
        BaseMediaSource mediaSource = this.mediaSource;
        Handler h = this.handler;

        if (i == 0) {
            mediaSource.prepareSource(this, null, Flags.NONE);
            h.sendEmptyMessage(1);
            return true;
        }
        ArrayList pendingPeriods = this.pendingPeriods;

        if (i == 1) {
            try {
                if (this.periods == null) {
                    mediaSource.maybeThrowError();
                } else {
                    for (int i2 = 0; i2 < pendingPeriods.size(); i2++) {
                        MediaPeriod period = (MediaPeriod) pendingPeriods.get(i2);
                        period.maybeThrowError();
                    }
                }
                // The 100 ms poll is re-queued only on success; after an IOException is handed to
                // mainHandler, no further message 1 is sent.
                h.sendEmptyMessageDelayed(1, 100L);
                return true;
            } catch (IOException e) {
                mainHandler.obtainMessage(1, e).sendToTarget();
                return true;
            }
        }
        if (i == 2) {
            MediaPeriod mediaPeriod = (MediaPeriod) msg.obj;
            // A period can leave pendingPeriods between posting and handling, so membership is
            // checked again on this thread.
            if (pendingPeriods.contains(mediaPeriod)) {
                mediaPeriod.continueLoading(0L);
                return true;
            }
            return true;
        }
        if (i == 3) {
            MediaPeriod[] currentPeriods = this.periods;
            if (currentPeriods != null) {
                for (MediaPeriod mediaPeriod2 : currentPeriods) {
                    mediaSource.releasePeriod(mediaPeriod2);
                }
            }
            mediaSource.releaseSource(this);
            // Clearing the queue after the releases drops any queued poll or load message, so none
            // of them runs against released objects.
            h.removeCallbacksAndMessages(null);
            this.handlerThread.quit();
            return true;
        }
        return false;
    }

    @Override
    public final void onSourceInfoRefreshed(BaseMediaSource mediaSource, Timeline timeline) {
        // Only the first accepted timeline builds periods, and later refreshes return here.
        if (this.timeline != null) {
            return;
        }

        Window window = new Window();
        Window win = timeline.getWindow(0, window, 0L);
        // If window 0 is live, an exception goes to mainHandler and timeline stays null, so a
        // later refresh is examined again.
        if (win.isLive()) {
            mainHandler.obtainMessage(1, new DownloadHelper$LiveContentUnsupportedException()).sendToTarget();
            return;
        }
        this.timeline = timeline;

        this.periods = new MediaPeriod[timeline.getPeriodCount()];
        int i = 0;
        MediaPeriod[] mPeriods;
        while (true) {
            mPeriods = this.periods;
            if (i >= mPeriods.length) {
                break;
            }

            MediaPeriodId mediaPeriodId = new MediaPeriodId(timeline.getUidOfPeriod(i));
            MediaPeriod mPeriod = this.mediaSource.createPeriod(mediaPeriodId, this.allocator, 0L);
            mPeriods[i] = mPeriod;
            this.pendingPeriods.add(mPeriod);
            i++;
        }

        // Periods are prepared only after all of them are created and listed, so a callback during
        // preparation cannot find pendingPeriods empty too early.
        for (MediaPeriod mediaPeriod : mPeriods) {
            mediaPeriod.prepare(this, 0L);
        }
    }

    @Override
    public final void onPeriodReleased(MediaPeriod period) {
        ArrayList pendingPeriods = this.pendingPeriods;

        // With three periods, the third removal empties the list, which cancels message 1 polling
        // and sends message 0 to mainHandler.
        pendingPeriods.remove(period);
        if (pendingPeriods.isEmpty()) {
            this.handler.removeMessages(1);
            this.mainHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public final void onContinueLoadingRequested(SequenceableLoader loader) {
        // The request is forwarded as message 2 so that continueLoading runs on handlerThread, and
        // loaders that are no longer pending are dropped here.
        if (this.pendingPeriods.contains((MediaPeriod) loader)) {
            this.handler.obtainMessage(2, (MediaPeriod) loader).sendToTarget();
        }
    }
}
