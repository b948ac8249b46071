/*
 * Loads and periodically reloads one media playlist URI for a PlaylistTracker, and acts as the
 * LoaderCallback for its own LoadRunner. maybeRefresh either loads at once or posts a load for
 * refreshTime. onLoadCompleted merges the result with the previous snapshot and fills in the start
 * time and discontinuity sequence when the playlist lacks them. When this URI is primary, it then
 * publishes the snapshot to the tracker and the ThumbnailHandler. It also schedules the next
 * refresh and reports reset or stuck playlists through PlaylistTracker.shouldIgnoreFailure.
 * onLoadError chooses between stopping, a fatal stop and a delayed retry.
 */
package hls;

import upstream.ByteSource;
import upstream.LoadErrorAction;
import upstream.LoadRunner;
import upstream.LoaderCallback;
import upstream.PlaylistLoadable;
import upstream.TimeSyncHandler;
import upstream.TrackedDataSource;

import common.Clock;
import common.ClockState;

import android.net.Uri;
import android.os.SystemClock;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker$PlaylistResetException;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker$PlaylistStuckException;
import com.google.android.exoplayer2.upstream.DataSourceException;
import com.google.android.exoplayer2.upstream.HttpDataSource$CleartextNotPermittedException;
import com.google.android.exoplayer2.upstream.Loader$UnexpectedLoaderException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import events.LoadEventIds;

import v4.BaseSegment;
import v4.MasterPlaylist;
import v4.MediaPlaylist;
import v4.Playlist;
import v4.PlaylistParser;
import v4.PlaylistSegment;

public final class ThumbnailPlaylistLoader implements LoaderCallback {
    public final LoadRunner loaderTask;
    public MediaPlaylist playlistSnapshot;
    public final PlaylistTracker tracker;
    public final Uri uri;
    /**
     * Set once a delayed load has been posted, so maybeRefresh won't queue a second one.
     */
    public boolean pendingRefresh;
    /**
     * elapsedRealtime in ms before which no reload starts.
     */
    public long refreshTime;
    /**
     * elapsedRealtime in ms until which the tracker treats this URI as excluded; 0 means usable.
     */
    public long excludeUntil;
    /**
     * Time of the last load that changed the snapshot, used to detect a stuck playlist.
     */
    public long lastLoadTime;
    public final ByteSource dataSource;

    /**
     * The parser is built from the tracker's master playlist and this loader's current snapshot.
     */
    public final void load(Uri uri) {
        PlaylistTracker playlistTracker = this.tracker;
        MasterPlaylist masterPlaylist = playlistTracker.playlistBundle;
        MediaPlaylist snapshot = this.playlistSnapshot;
        PlaylistLoadable request = new PlaylistLoadable(dataSource, uri, null, 4, new PlaylistParser(masterPlaylist, snapshot));
        this.loaderTask.startLoading(request, this, playlistTracker.loaderPool.getMinimumRetryCount(request.type));
    }

    public final void maybeRefresh(Uri uri) {
        // A refresh request lifts any exclusion, even when the load itself is skipped below.
        this.excludeUntil = 0L;
        if (this.pendingRefresh || this.loaderTask.isLoading()) {
            return;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long j = this.refreshTime;
        // If it is too early, the load is posted for the remaining time: refreshTime 10500 at now
        // 10000 waits 500 ms.
        if (elapsedRealtime < j) {
            this.pendingRefresh = true;
            this.tracker.handler.postDelayed(new download.PostedTask(this, 7, uri), j - elapsedRealtime);
        } else {
            load(uri);
        }
    }

    @Override
    public final LoadErrorAction onLoadError(TimeSyncHandler loadable, long j, long j2, IOException error, int i) {
        PlaylistLoadable request = (PlaylistLoadable) loadable;
        Object eventIds = LoadEventIds.idSource;
        long loadTaskId = request.loadTaskId;
        TrackedDataSource requestSource = request.dataSource;
        Uri dataUri = requestSource.lastOpenedUri;
        PlaylistTracker tracker = this.tracker;
        LoadErrorAction loadErrorAction;
        // Once the tracker has excluded this URI and moved on, this loader stops retrying.
        if (PlaylistTracker.shouldIgnoreFailure(tracker, this.uri, false)) {
            loadErrorAction = LoadRunner.DONT_RETRY;
        } else {
            // -9223372036854775807 means no retry delay. Parser, missing-file, cleartext and
            // unexpected-loader errors keep it, which makes the stop fatal.
            long retryDelayMs = -9223372036854775807L;
            if (!(error instanceof ParserException) && !(error instanceof FileNotFoundException)
                    && !(error instanceof HttpDataSource$CleartextNotPermittedException)
                    && !(error instanceof Loader$UnexpectedLoaderException)) {
                int ignored = DataSourceException.zzb;
                boolean positionOutOfRange = false;
                // Walks the whole cause chain. A DataSourceException with code 2008 anywhere in it
                // also leaves the delay unset.
                for (Throwable cause = error; cause != null; cause = cause.getCause()) {
                    if (cause instanceof DataSourceException && ((DataSourceException) cause).zza_2 == 2008) {
                        positionOutOfRange = true;
                        break;
                    }
                }
                if (!positionOutOfRange) {
                    // The delay grows by one second per attempt up to five: attempt 1 gives 0 ms,
                    // attempt 3 gives 2000 ms, and attempt 7 or later gives 5000 ms.
                    retryDelayMs = Math.min((i - 1) * 1000, 5000);
                }
            }
            if (retryDelayMs != -9223372036854775807L) {
                loadErrorAction = LoadRunner.retryAction(retryDelayMs, false);
            } else {
                loadErrorAction = LoadRunner.DONT_RETRY_FATAL;
            }
        }
        // j2 is printed in seconds with three decimals, so 1500 shows as 1.500.
        ClockState.warn("zzd", String.format("M3U loadError [%.3f s], will %s, url %s", Float.valueOf(j2 / 1000.0f), loadErrorAction.isRetry() ? "retry" : "stop", requestSource.lastOpenedUri.toString()), error);
        return loadErrorAction;
    }

    @Override
    public final void onLoadCanceled(TimeSyncHandler loadable, long j, long j2, boolean z) {
        PlaylistLoadable request = (PlaylistLoadable) loadable;
    }

    @Override
    public final void onLoadCompleted(TimeSyncHandler loadable, long j, long j2) {
        Playlist result = (Playlist) ((PlaylistLoadable) loadable).result;
        // Only media playlists are handled; any other result is ignored.
        if (result instanceof MediaPlaylist) {
            MediaPlaylist playlist = (MediaPlaylist) result;
            MediaPlaylist previous = this.playlistSnapshot;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            PlaylistTracker tracker = this.tracker;
            boolean isNewer = playlist.isNewerThan(previous);
            List list = playlist.segments;
            long j3 = playlist.mediaSequence;
            MediaPlaylist updated;
            // When the result is not newer, the old snapshot is kept, or a copy of it carrying the
            // end tag when the new load has one.
            if (!isNewer) {
                if (playlist.hasEndTag) {
                    updated = previous.copyWithEndTag();
                } else {
                    updated = previous;
                }
            } else {
                long startTimeUs;
                if (playlist.hasProgramDateTime) {
                    startTimeUs = playlist.startTimeUs;
                } else {
                    // Without a program date-time, the start time comes from the primary playlist
                    // (or 0) and is then refined from the previous snapshot.
                    MediaPlaylist primary = tracker.primaryPlaylist;
                    startTimeUs = primary != null ? primary.startTimeUs : 0L;
                    if (previous != null) {
                        int size = previous.segments.size();
                        // This is the position of the new first segment in the old list. If the
                        // old sequence is 100 and the new one is 103, the index is 3, and the
                        // start becomes the old start plus that segment's relative start.
                        int i = (int) (playlist.mediaSequence - previous.mediaSequence);
                        List list2 = previous.segments;
                        BaseSegment segment;
                        if (i < list2.size()) {
                            segment = (PlaylistSegment) list2.get(i);
                        } else {
                            segment = null;
                        }
                        if (segment != null) {
                            startTimeUs = previous.startTimeUs + segment.relativeStartTimeUs;
                        } else if (size == j3 - previous.mediaSequence) {
                            startTimeUs = previous.startTimeUs + previous.durationUs;
                        }
                    }
                }
                int discontinuitySequence;
                if (playlist.hasDiscontinuitySequence) {
                    discontinuitySequence = playlist.discontinuitySequence;
                } else {
                    // The discontinuity sequence is inherited the same way as the start time:
                    // first from the primary playlist or 0, then from the previous snapshot's
                    // matched segment.
                    MediaPlaylist primary = tracker.primaryPlaylist;
                    discontinuitySequence = primary != null ? primary.discontinuitySequence : 0;
                    if (previous != null) {
                        int i3 = (int) (playlist.mediaSequence - previous.mediaSequence);
                        List list3 = previous.segments;
                        BaseSegment segment;
                        if (i3 < list3.size()) {
                            segment = (PlaylistSegment) list3.get(i3);
                        } else {
                            segment = null;
                        }
                        if (segment != null) {
                            // Example: old value 4, matched relative 2 and new first relative 0
                            // give 6. list.get(0) requires the new playlist to have at least one
                            // segment.
                            discontinuitySequence = previous.discontinuitySequence + segment.relativeDiscontinuitySequence
                                    - ((PlaylistSegment) list.get(0)).relativeDiscontinuitySequence;
                        }
                    }
                }
                updated = playlist.copyWith(discontinuitySequence, startTimeUs);
            }
            this.playlistSnapshot = updated;
            Uri url = this.uri;
            boolean forceRetry = true;
            // A changed snapshot is a different object from previous. Its time is recorded, and it
            // is published if this URI is primary.
            if (updated != previous) {
                this.lastLoadTime = elapsedRealtime;
                if (url.equals(tracker.primaryUri)) {
                    tracker.primaryPlaylist = updated;
                    ThumbnailHandler activeRefresh = tracker.activeRefresh;
                    if (activeRefresh == null) {
                        updated.segments.size();
                        ClockState.trace();
                        // The first primary playlist creates the ThumbnailHandler on the handler
                        // thread's looper, so handlerThread must be set by then.
                        tracker.activeRefresh = new ThumbnailHandler(updated, tracker.handlerThread.getLooper(), tracker.dataSourceFactory, tracker.loaderPool);
                    } else {
                        if (updated.isNewerThan(activeRefresh.playlist) && updated.segments.size() > 0) {
                            // Later snapshots go to the handler as message 1, but only if they are
                            // newer than the handler's playlist and non-empty.
                            activeRefresh.obtainMessage(1, updated).sendToTarget();
                        }
                    }
                }
            } else if (!updated.hasEndTag) {
                long nextSequence = j3 + list.size();
                MediaPlaylist current = this.playlistSnapshot;
                IOException failure;
                // A reset means the loaded list ends before the snapshot begins: 50 + 10 = 60 <
                // 70. It is reported with forceRetry true, so shouldIgnoreFailure returns without
                // excluding anything.
                if (nextSequence < current.mediaSequence) {
                    failure = new HlsPlaylistTracker$PlaylistResetException();
                } else if (elapsedRealtime - this.lastLoadTime > Clock.toMillis(current.targetDurationUs) * 2.5) {
                    failure = new HlsPlaylistTracker$PlaylistStuckException();
                    forceRetry = false;
                } else {
                    forceRetry = false;
                    failure = null;
                }
                if (failure != null) {
                    PlaylistTracker.shouldIgnoreFailure(tracker, url, forceRetry);
                }
            }
            MediaPlaylist refreshed = this.playlistSnapshot;
            // Without blocking reload, poll after a target duration, or half of one when nothing changed
            long j6 = 0L;
            if (!refreshed.serverControl.canBlockReload) {
                j6 = refreshed != previous ? refreshed.targetDurationUs : refreshed.targetDurationUs / 2L;
            }
            // With blocking reload the delay is 0, so the next reload may start right away.
            // Otherwise the target-duration delay in µs is converted to ms and added to now.
            this.refreshTime = Clock.toMillis(j6) + elapsedRealtime;
            // Polling continues only when the playlist has a part target duration or this is the
            // primary URI, and never after the end tag.
            if (this.playlistSnapshot.partTargetDurationUs != -9223372036854775807L || url.equals(tracker.primaryUri)) {
                if (this.playlistSnapshot.hasEndTag) {
                    return;
                }
                maybeRefresh(url);
            }
        }
    }

    public ThumbnailPlaylistLoader(PlaylistTracker tracker, Uri url) {
        this.tracker = tracker;
        this.uri = url;
        this.loaderTask = new LoadRunner("ThumbnailM3ULoader");
        // Each loader gets its own ByteSource from the tracker's factory and its own LoadRunner.
        this.dataSource = tracker.dataSourceFactory.create();
    }
}
