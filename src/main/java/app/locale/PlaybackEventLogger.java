/*
 * Receives player callbacks as a PlaybackListener and reports most of them through
 * ClockState.logEvent, after formatting the seconds elapsed since the logger was constructed with
 * formatElapsed. Errors take a separate path: onPlayerError and onDrmSessionManagerError go to
 * ClockState.logError, and only the DRM one puts the elapsed time in its message. The shared
 * decimalFormat and the per-instance startTimeMs are the only state, and several callbacks have
 * empty bodies.
 */
package app.locale;

import media.player.Format;
import media.player.PlaybackParams;
import media.player.Player;
import media.player.ReferralUiState;

import media.tracks.TrackInfo;

import media.decoder.DecoderStats;

import media.video.VideoSize;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.gms.internal.measurement.zzdg;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.mediasource.LoadEventInfo;
import app.mediasource.LifeStyleLoadState;
import app.telemetry.cache.EventTime;
import app.telemetry.cache.PlaybackListener;

import app.util.ClockState;

/** Logs playback events. */
public final class PlaybackEventLogger implements PlaybackListener {
  /**
   * Locale.US fixes '.' as the decimal separator, and the static block pins exactly two fraction
   * digits with grouping off, so 1234567 ms becomes "1234.57" rather than "1,234.57"; one instance
   * is shared by every logger.
   */
  public static final NumberFormat decimalFormat = NumberFormat.getInstance(Locale.US);

  static {
    decimalFormat.setMinimumFractionDigits(2);
    decimalFormat.setMaximumFractionDigits(2);
    decimalFormat.setGroupingUsed(false);
  }

  /**
   * Captured once per logger from the monotonic elapsedRealtime clock, so wall-clock changes do
   * not shift the reported offsets.
   */
  public final long startTimeMs = SystemClock.elapsedRealtime();

  /** Returns the seconds elapsed since creation, or "?" for an unset time. */
  public String formatElapsed() {
    long elapsedTimeMs = SystemClock.elapsedRealtime() - startTimeMs;
    // -9223372036854775807 is Long.MIN_VALUE + 1, and only that exact difference yields "?";
    // otherwise the milliseconds are divided as a float by 1000, so 1500 ms gives "1.50".
    return elapsedTimeMs == -9223372036854775807L
        ? "?"
        : decimalFormat.format(((float) elapsedTimeMs) / 1000);
  }

  @Override
  public void onAudioDecoderInitialized(long initializationDurationMs, String decoderName) {
    formatElapsed();
    ClockState.logEvent();
  }

  @Override
  public void onLoadingChanged(boolean isLoading) {
    formatElapsed();
    ClockState.logEvent();
  }

  @Override
  public void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {
    formatElapsed();
    Objects.toString(output);
    ClockState.logEvent();
  }

  @Override
  public void onPlayerError(PlaybackException error) {
    // Unlike the DRM error path, this message has no elapsed-time part; the error object is handed
    // to ClockState.logError under the fixed tag "zza".
    ClockState.logError("zza", "Playback failed", error);
  }

  /**
   * Load errors, like the load start, completion and upstream-discard callbacks, produce no output
   * here.
   */
  @Override
  public void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, LifeStyleLoadState mediaLoadData, IOException error) {
  }

  @Override
  public void onSeekStarted() {}

  @Override
  public void onSessionAcquired(EventTime eventTime) {}

  @Override
  public void onKeysLoaded() {
    formatElapsed();
    ClockState.logEvent();
  }

  @Override
  public void onPlaybackParametersChanged(EventTime eventTime, PlaybackParams playbackParameters) {
    formatElapsed();
    // String.format without a Locale uses the default locale, so its separator can differ from
    // decimalFormat's; speed 1.5 and pitch 1 give "[speed=1.50, pitch=1.00]" where '.' is the
    // separator.
    String.format(
            "[speed=%.2f, pitch=%.2f]",
            playbackParameters.speed,
            playbackParameters.pitch);
    ClockState.logEvent();
  }

  @Override
  public void onDrmSessionManagerError(Exception error) {
    // formatElapsed runs before the concatenation, so 3250 ms after construction the message reads
    // "drmSessionManagerError [3.25]".
    ClockState.logError("zza", "drmSessionManagerError [" + formatElapsed() + "]", error);
  }

  @Override
  public void onAudioSessionIdChanged(EventTime eventTime, int audioSessionId) {}

  @Override
  public void onSessionReleased(EventTime eventTime) {}

  @Override
  public void onAudioInputFormatChanged(Format format) {
    formatElapsed();
    // A null format skips the ", "-prefixed text and only the event itself is logged.
    if (format != null) {
       new StringBuilder(", ").append(format);
    }
    ClockState.logEvent();
  }

  @Override
  public void onVideoDecoderInitialized(long initializationDurationMs, String decoderName) {
    formatElapsed();
    ClockState.logEvent();
  }

  @Override
  public void onKeysRemoved(EventTime eventTime) {}

  @Override
  public void onFormatReported(EventTime eventTime, Format formatInfo) {}

  @Override
  public void onKeysRestored() {
    formatElapsed();
    ClockState.logEvent();
  }

  @Override
  public void onAudioDisabled() {
    formatElapsed();
    ClockState.logEvent();
  }

  @Override
  public void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo, LifeStyleLoadState mediaLoadData) {}

  @Override
  public void onTrackListsChanged(String firstName, String secondName, List firstList, List secondList) {
    formatElapsed();
    // Each list is joined with ", " using its elements' toString, and an empty list gives an empty
    // string.
    TextUtils.join(", ", firstList);
    TextUtils.join(", ", secondList);
    ClockState.logEvent();
  }

  @Override
  public void onPlayerReleased(EventTime eventTime) {}

  @Override
  public void onAudioEnabled() {
    formatElapsed();
    ClockState.logEvent();
  }

  @Override
  public void onIsPlayingChanged(boolean isPlaying) {
    formatElapsed();
    ClockState.logEvent();
  }

  @Override
  public void onVideoDisabled() {
    formatElapsed();
    ClockState.logEvent();
  }

  @Override
  public void onTrackInfoChanged(TrackInfo trackInfo) {}

  @Override
  public void onDroppedVideoFrames(int droppedFrames, long elapsedMs, EventTime eventTime) {
    // Only batches with at least one dropped frame are logged; a zero or negative count returns
    // without touching the clock or the log.
    if (droppedFrames > 0) {
      formatElapsed();
      ClockState.logEvent();
    }
  }

  @Override
  public void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo, LifeStyleLoadState mediaLoadData) {}

  @Override
  public void onVideoInputFormatChanged(Format format) {
    formatElapsed();
    if (format != null) {
       new StringBuilder(", ").append(format);
    }
    ClockState.logEvent();
  }

  @Override
  public void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {
    formatElapsed();
    // Only the width is read, so videoSize must be non-null.
    int width = videoSize.width;
    ClockState.logEvent();
  }

  @Override
  public void onDecoderDisabled(DecoderStats decoderCounters) {
    formatElapsed();
    ClockState.logEvent();
  }

  @Override
  public void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
    formatElapsed();
    ClockState.logEvent();
  }

  @Override
  public void onVideoEnabled() {
    formatElapsed();
    ClockState.logEvent();
  }

  @Override
  public void onRepeatModeChanged(EventTime eventTime, int repeatMode) {
    formatElapsed();
    ClockState.logEvent();
  }

  @Override
  public void onBandwidthEstimate(
          EventTime eventTime,
          int totalLoadTimeMs,
          long totalBytesLoaded,
          long bitrateEstimate) {}

  @Override
  public void onPlaybackStateChanged(int state) {
    formatElapsed();
    ClockState.logEvent();
  }

  @Override
  public void onSuppressionChanged(int reason) {
    formatElapsed();
    ClockState.logEvent();
  }

  @Override
  public void onUpstreamDiscarded(EventTime eventTime, LifeStyleLoadState mediaLoadData) {}

  @Override
  public void onEvents(Player player, zzdg events) {}

  @Override
  public void onSurfaceSizeChanged(int width, int height) {}

  @Override
  public void onPositionDiscontinuity() {
    formatElapsed();
    ClockState.logEvent();
  }

  @Override
  public void onLoadCanceled(EventTime eventTime, LoadEventInfo loadEventInfo, LifeStyleLoadState mediaLoadData) {
    // Both loadEventInfo and its source are checked for null before ClockState.lock is read, so a
    // cancel reported without source details does nothing.
    if (loadEventInfo != null && loadEventInfo.source != null) {
      Object lock = ClockState.lock;
    }
  }

  @Override
  public void onUiStateChanged(EventTime eventTime, ReferralUiState uiState) {}
}
