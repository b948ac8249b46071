/*
 * Implements the analytics listener callbacks, but only onPlaybackStateChanged changes any state:
 * it keeps isPlaying and playbackStartTime up to date from the reported state codes. The first
 * report of state 3 since construction or since the last state 1 stamps playbackStartTime with the
 * wall-clock time. Every state report then stores whether the state is 3 in isPlaying. The other
 * callbacks leave both public fields untouched.
 */
package app.playback;

import player.DecoderCounters;
import player.DecoderInputFormat;
import player.Format;
import player.Player;

import mediasource.LoadEventInfo;
import mediasource.MediaLoadData;

import telemetry.AnalyticsListener;
import telemetry.EventTime;

import surface.SurfaceSize;

import events.Events;

import video.VideoSize;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.gms.internal.measurement.zzdg;

import android.graphics.Rect;

import java.io.IOException;
import java.util.List;

public final class PlaybackStatsListener implements AnalyticsListener {

    /**
     * Holds whether the last state passed to onPlaybackStateChanged was 3; it starts false, so a
     * first state-3 report counts as a change.
     */
    public boolean isPlaying;
    /**
     * Wall-clock milliseconds at the first state 3 seen since construction or the last state 1;
     * zero means no time is recorded, and that is the condition the stamping step tests.
     */
    public long playbackStartTime;

    @Override
    public final void onVideoDecoderInitialized(long elapsedMs, String decoderName) {
    }

    @Override
    public final void onLoadingChanged(boolean loading) {
    }

    @Override
    public final void onRenderedFirstFrame(EventTime eventTime, Object surface, long timeMs) {
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
    }

    @Override
    public final void onLoadError(EventTime eventTime, LoadEventInfo loadInfo, MediaLoadData mediaLoadData, IOException exception) {
    }

    @Override
    public final void onSeekStarted() {
        System.currentTimeMillis();
    }

    @Override
    public final void onDrmKeysLoaded(EventTime eventTime) {
    }

    @Override
    public final void onRenderersReady() {
    }

    @Override
    public final void onDecoderInputFormatChanged(EventTime eventTime, DecoderInputFormat decoderInputFormat) {
        System.currentTimeMillis();
    }

    @Override
    public final void onAudioSinkError(Exception exception) {
    }

    @Override
    public final void onDroppedFrames(EventTime eventTime, int droppedMessages) {
    }

    @Override
    public final void onDecoderReleased(EventTime eventTime) {
        System.currentTimeMillis();
    }

    @Override
    public final void onPlaybackParametersChanged(Format format) {
    }

    @Override
    public final void onAudioDecoderInitialized(long elapsedMs, String decoderName) {
    }

    @Override
    public final void onDecoderEnabled(EventTime eventTime) {
    }

    @Override
    public final void onVideoSizeChanged(EventTime eventTime, Format format) {
    }

    @Override
    public final void onSeekCompleted() {
    }

    @Override
    public final void onPlaybackSuppressed() {
    }

    @Override
    public final void onLoadStarted(EventTime eventTime, LoadEventInfo loadInfo, MediaLoadData mediaLoadData) {
    }

    @Override
    public final void onTracksChanged(String group, String trackType, List formats, List selectedFormats) {
    }

    @Override
    public final void onLoadCanceled(EventTime eventTime) {
    }

    /**
     * Stopping or releasing does not reset isPlaying or playbackStartTime; only a state-1 report
     * through onPlaybackStateChanged clears the start time.
     */
    @Override
    public final void onStopped() {
    }

    @Override
    public final void onShuffleModeChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public final void onPlayerReleased() {
    }

    @Override
    public final void onSurfaceSizeChangedEvent(SurfaceSize surfaceSize) {
    }

    @Override
    public final void onDroppedVideoFrames(int droppedMessages, long elapsedMs, EventTime eventTime) {
        System.currentTimeMillis();
    }

    @Override
    public final void onLoadCompleted(EventTime eventTime, LoadEventInfo loadInfo, MediaLoadData mediaLoadData) {
    }

    @Override
    public final void onAudioFormatChanged(Format format) {
    }

    @Override
    public final void onVideoSizeDetailed(EventTime eventTime, VideoSize videoSize) {
        new Rect(0, 0, videoSize.width, videoSize.height);
        System.currentTimeMillis();
    }

    @Override
    public final void onEvents(Events events) {
    }

    @Override
    public final void onBandwidthSample(int i, long bytes, long bitrate) {
    }

    @Override
    public final void onTimelineChanged() {
    }

    /**
     * Reads the state code only; the eventTime argument is not used, so timing comes from the
     * system clock at delivery.
     */
    @Override
    public final void onPlaybackStateChanged(EventTime eventTime, int state) {
        System.currentTimeMillis();

        // State 1 clears the start time so that the next state 3 stamps a new one.
        if (state == 1) {
            playbackStartTime = 0;
        }
        // Only the first state 3 after a reset is stamped. Example: the sequence 1, 3, 2, 3
        // records the time at the first 3, and the second 3 keeps that earlier value because
        // playbackStartTime is already non-zero.
        if (playbackStartTime == 0 && state == 3) {
            playbackStartTime = System.currentTimeMillis();
            System.currentTimeMillis();
        }

        boolean isReady = (state == 3);
        // A flip is acted on only after a start time exists; with isPlaying false, the state-3
        // report that stamps the time also takes the ready branch.
        if (playbackStartTime > 0 && isReady != isPlaying) {
            if (isReady) {
                System.currentTimeMillis();
            } else {
                System.currentTimeMillis();
            }
        }
        // Written after the comparison, so that comparison sees the previous report's value.
        isPlaying = isReady;
    }

    @Override
    public final void onBytesTransferred(EventTime eventTime, int dataType, long bytesTransferred, long transferDuration) {
        System.currentTimeMillis();
    }

    @Override
    public final void onRepeatModeChanged(int i) {
    }

    @Override
    public final void onPositionDiscontinuity(int i) {
        System.currentTimeMillis();
    }

    @Override
    public final void onUpstreamDiscarded(EventTime eventTime, MediaLoadData mediaLoadData) {
    }

    @Override
    public final void onTracksInfoChanged(Player player, zzdg data) {
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
        new Rect(0, 0, width, height);
        System.currentTimeMillis();
    }

    @Override
    public final void onSkipSilenceChanged() {
    }

    @Override
    public final void onLoadUpstream(EventTime eventTime, LoadEventInfo loadInfo, MediaLoadData mediaLoadData) {
    }

    @Override
    public final void onVideoDecoderReleased(EventTime eventTime, DecoderCounters decoderCounters) {
        System.currentTimeMillis();
    }
}
